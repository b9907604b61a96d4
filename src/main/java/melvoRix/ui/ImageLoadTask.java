/*
 * Loads an image for a DragOwner on a background thread and hands the result back to that owner.
 * doInBackground stores raw bytes or a drawable on the owner, or clears the drawable when nothing
 * loads. onPostExecute applies the image directly when it is on the thread of a Looper obtained
 * reflectively, and otherwise posts a RefreshTask2. When KonyMain.zy is at most 3, it then either
 * starts the next task from DragOwner's shared pending queue or decrements the active task count,
 * and logs the count.
 */
package melvoRix.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ImageLoadTask extends CoroutineAsyncTask<String, Void, Void> {
	final DragOwner owner;

	ImageLoadTask(DragOwner owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected Void doInBackground(String... keys) {
		// Only a byte[] or a BitmapDrawable result is stored; any other non-null result leaves the
		// owner unchanged.
		Object drawable = SkinStyle.loadImage(
				(String) owner.getImageSource(), (Boolean) DragOwner.loadOptions(owner));
		if (drawable != null) {
			if (drawable instanceof byte[]) {
				DragOwner.setRawImage(owner, true);
				DragOwner.setImageBytes(owner, (byte[]) drawable);
			} else if (drawable instanceof BitmapDrawable) {
				DragOwner.setLoadedDrawable(owner, (DensityBitmapDrawable) drawable);
			}
		} else {
			// A null load result clears any drawable loaded earlier.
			DragOwner.setLoadedDrawable(owner, null);
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		// State 2 becomes 3 just before execution; any other state passes through unchanged.
		if (owner.getLoadState() == 2) {
			owner.setLoadState(3);
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void v) {
		try {
			// The calling thread is captured here so it can be compared with the looper's thread
			// below.
			Thread th = (Thread) Thread.currentThread();
			// The class is resolved from a name built at runtime; its static no-argument method,
			// found below, must return a Looper for the cast on the thread check.
			Class<?> targetClass = Class.forName(StringObfuscator.decode("", (short) (KeyProviderA.seed() ^ 0xffffabed),
					(short) (KeyProviderA.seed() ^ 0xffffe99b)));
			Class<?>[] argTypes = new Class<?>[0];
			Object[] args = new Object[0];
			short key = (short) (KeyProviderC.seed() ^ 0x4d8e);
			// decode the getter name
			int[] codes = new int[13];
			CodePointIterator reader = new CodePointIterator("");
			int count = 0;
			// Each code point is shifted up by key plus its index to rebuild the method name, and
			// codes has room for at most 13.
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharMapper mapper = CharMapper.forCodePoint(codePoint);
				codes[count] = mapper.fromCode(key + count + mapper.toCode(codePoint));
				count++;
			}
			Method looperGetter = targetClass.getDeclaredMethod(new String(codes, 0, count), argTypes);
			Object looper;
			try {
				looperGetter.setAccessible(true);
				// The method is invoked statically with no arguments; an exception from the target
				// is rethrown as its cause rather than as the reflection wrapper.
				looper = looperGetter.invoke(null, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// On the looper's thread the image is applied at once; on any other thread a
			// RefreshTask2 wrapping this task goes to KonyMain.Eo.
			if (th == ((Looper) looper).getThread()) {
				owner.applyLoadedImage();
			} else {
				KonyMain.Eo(new RefreshTask2(this));
			}
			if (KonyMain.zy <= 3) {
				// The shared queue is polled once. If a queued task exists it starts in place of
				// this one, so the active count is left alone; with an empty queue the count drops
				// by one.
				ImageLoadTask nextTask = (ImageLoadTask) ((java.util.Queue<?>) DragOwner.pendingTasks()).poll();
				short tagKey = (short) (MersenneTwisterRandom.seed() ^ 0xffffcf98);
				int[] tagCodes = new int[9];
				CodePointIterator tagReader = new CodePointIterator("");
				int tagCount = 0;
				while (tagReader.hasNext()) {
					int codePoint = tagReader.nextCodePoint();
					CharMapper mapper = CharMapper.forCodePoint(codePoint);
					// Each tag code point is lowered by twice tagKey plus its index, with at most
					// 9 code points.
					tagCodes[tagCount] = mapper.fromCode(mapper.toCode(codePoint) - (tagKey + tagKey + tagCount));
					tagCount++;
				}
				String tag = new String(tagCodes, 0, tagCount);
				KonyLogger logger;
				StringBuilder builder;
				String prefix;
				if (nextTask != null) {
					nextTask.execute(new String[0]);
					logger = KonyApplication.yg();
					builder = new StringBuilder();
					prefix = TextCipher.decode("", (short)(PcgRandom.seed() ^ 0xffff98f7));
				} else {
					DragOwner.activeTaskCount = DragOwner.getActiveTaskCount() - 1;
					logger = KonyApplication.yg();
					builder = new StringBuilder();
					short prefixKey = (short) (SeedProvider.seed() ^ 0xb11);
					int[] prefixCodes = new int[13];
					CodePointIterator prefixReader = new CodePointIterator("");
					int prefixCount = 0;
					while (prefixReader.hasNext()) {
						int codePoint = prefixReader.nextCodePoint();
						CharMapper mapper = CharMapper.forCodePoint(codePoint);
						prefixCodes[prefixCount] = mapper.fromCode(mapper.toCode(codePoint) - (prefixKey ^ prefixCount));
						prefixCount++;
					}
					prefix = new String(prefixCodes, 0, prefixCount);
				}
				// Logs at level 0 under the rebuilt tag, with the chosen prefix followed by the
				// current active task count.
				logger.log(0, tag, builder.append(prefix).append(DragOwner.getActiveTaskCount()).toString());
			}
			super.onPostExecute(v);
		} catch (Throwable t) {
			// Any Throwable, including checked ones from reflection, propagates unwrapped, because
			// onPostExecute cannot declare them.
			throw sneakyThrow(t);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// After cancellation the owner's load state becomes 1, and the log call passes an empty
		// tag and message.
		owner.setLoadState(1);
		KonyApplication.yg().log(0, "", "");
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
