package app.queue;

/**
 * A key/value entry with a version number and a completion flag.
 */
public final class QueuedItem {
	public String key;
	public String value;
	public boolean done;
	public int m_Version;
	
	public QueuedItem(String key, String value) {
		this.key = key;
		this.value = value;
		// Every new item starts at version 1 and not yet done.
		this.m_Version = 1;
		this.done = false;
	}
}
