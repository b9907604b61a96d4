/*
 * Holds one shared share-mode value in a lazily created singleton. Callers set it with loadStage
 * before building share intents, and getStage reads it back to choose how each intent is built.
 */
package share;

import android.util.Log;

public class StageToShare {
    public final static int STAGE_SHARE_IMAGE_AND_TEXT = 0;
    public final static int STAGE_SHARE_JUST_TEXT = 1;
    public final static int STAGE_SHARE_IMAGE_WITH_TEXT = 2;
    /**
     * Starts at 0, which equals STAGE_SHARE_IMAGE_AND_TEXT, until loadStage or setStage changes
     * it.
     */
    private int _stage;
    private static StageToShare _instance;

    public static StageToShare getInstance(){
        try {
            if(_instance == null){
                _instance = new StageToShare();
            }
        }catch(Exception e){
            Log.e("getInstance", "getInstance: " + e.toString());
        }
        return _instance;
    }

    public void loadStage(int stage){
        try {
            setStage(stage);
        }catch (Exception e){
            Log.e("loadStage", "loadStage: " + e.toString());
        }
    }

    public int getStage() {
        return _stage;
    }

    public void setStage(int _stage) {
        try {
            this._stage = _stage;
        }catch(Exception e){
            Log.e("setStage", "setStage: "+e.toString() );
        }
    }
}
