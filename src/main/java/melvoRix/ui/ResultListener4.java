/*
 * A callback interface that receives a result in one of four forms: an object, a boolean, a value
 * object or a ResultCallback5.
 */
package melvoRix.ui;

public interface ResultListener4 {
	public void onObjectResult(Object result);

	public void onFlagResult(boolean bResult);

	public void onValueResult(Object resultObject);

	public void onDataResult(ResultCallback5 resultObject);
}
