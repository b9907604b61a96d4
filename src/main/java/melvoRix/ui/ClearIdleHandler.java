/*
 * When the message queue goes idle, clears the BitmapCache's pending entry and recycles up to four
 * cached bitmaps held by the owner. Returning true keeps this handler registered, so it runs on
 * every idle.
 */
package melvoRix.ui;

import android.os.MessageQueue;

class ClearIdleHandler implements MessageQueue.IdleHandler {
	final BitmapCache owner;

	ClearIdleHandler(BitmapCache owner) {
		this.owner = owner;
	}

	@Override
	public boolean queueIdle() {
		BitmapCache.clearPending(this.owner, null);
		if (BitmapCache.getFirst(this.owner) != null) {
			// Each bitmap is recycled before its slot is nulled. This frees the bitmap's native
			// memory, and later reads of the slot see null instead of a recycled bitmap.
			BitmapCache.getFirst(this.owner).recycle();
			BitmapCache.setFirst(this.owner, null);
		}
		if (BitmapCache.getSecond(this.owner) != null) {
			BitmapCache.getSecond(this.owner).recycle();
			BitmapCache.setSecond(this.owner, null);
		}
		if (BitmapCache.getThird(this.owner) != null) {
			BitmapCache.getThird(this.owner).recycle();
			BitmapCache.setThird(this.owner, null);
		}
		if (BitmapCache.getFourth(this.owner) != null) {
			BitmapCache.getFourth(this.owner).recycle();
			BitmapCache.setFourth(this.owner, null);
		}
		return true;
	}
}
