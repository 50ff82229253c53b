/*
 * Callback interface that receives an integer message type, optionally with an accompanying
 * object.
 */
package CalroNo;

public interface MessageReceiver {
	public void message(int type);
	public void message(int type, Object info);
}
