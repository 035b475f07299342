package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/** 
 Holds a value that a method hands back through its parameter.
*/
public final class RefObject<T>
{
	public T argvalue;

	/** Initialize an instance with its first value.
	 
	 @param refArg The first value, may be null.
	*/
	public RefObject(T refArg)
	{
		argvalue = refArg;
	}
}
