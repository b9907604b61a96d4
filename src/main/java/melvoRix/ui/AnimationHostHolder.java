/*
 * Holds one AnimationHost reference, which stays null until setHost stores one.
 */
package melvoRix.ui;

public class AnimationHostHolder {
    AnimationHost host = null;

    public void setHost(AnimationHost host){
        this.host = host;
    }
    public AnimationHost getHost(){
        return host;
    }
    
}
