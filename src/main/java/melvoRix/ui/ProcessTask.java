/*
 * A Runnable that defers ArSceneLayout.createRenderableFor with the captured host, asset name
 * (kept in key), anchor state and animation config, so it runs on whatever thread it is posted to.
 */
package melvoRix.ui;

class ProcessTask implements Runnable{

			final ArSceneLayout host;
			final String key;
			final ArAnchorState callback;
			final AnimationConfig listener;

			ProcessTask(ArSceneLayout host,String assetName, ArAnchorState callback, AnimationConfig listener){
				this.host = host;
				this.key = assetName;
				this.callback = callback;
				this.listener = listener;
			}

			@Override
			public void run() {
					ArSceneLayout.createRenderableFor(host,key, callback, listener);
	
			}
		}
