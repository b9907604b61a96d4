package melvoRix.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solvavo.android.KonyApplication;

/**
 * The animations a form plays when it comes on screen or leaves it. The type is the form's enter or
 * exit animation setting; going back, the incoming form plays its exit type and the outgoing form its
 * enter type, reversed. Types 1-10 are the widget animations of FormLayout.playAnimation, 14 the form
 * transition bound to the form's views when it starts, 16 and 17 slide a form in from the right and
 * out to the left (reversed: out to the right, in from the left) from the app's anim resources.
 */
public final class TransitionFactory {
    private TransitionFactory() {
    }

    public static Animation createAnimation(int type, boolean reverse) {
        Context context = KonyApplication.getAppContext();
        Animation animation;
        switch (type) {
            case 1:
                animation = AnimationUtils.makeInChildBottomAnimation(context);
                break;
            case 2:
                animation = AnimationUtils.makeInAnimation(context, true);
                break;
            case 3:
                animation = AnimationUtils.makeInAnimation(context, false);
                break;
            case 4:
                animation = AnimationUtils.makeOutAnimation(context, true);
                break;
            case 5:
                animation = AnimationUtils.makeOutAnimation(context, false);
                break;
            case 14:
                return new FormTransitionAnimation();
            default: {
                Integer resource = findTransition(type, reverse);
                if (resource == null) {
                    return null;
                }
                animation = AnimationUtils.loadAnimation(context, resource);
                if (type >= 16) {
                    // the resource has its own duration and a reversed counterpart
                    return animation;
                }
            }
        }
        animation.setDuration(type <= 5 ? 800 : 400);
        if (reverse) {
            animation.setInterpolator(new InvertingInterpolator(animation.getInterpolator()));
        }
        return animation;
    }

    /** The anim resource the type loads by name, or null when the type has none or the app lacks it. */
    public static Integer findTransition(int type, boolean reverse) {
        String name;
        switch (type) {
            case 6:
                name = "grow_fade_from_center";
                break;
            case 7:
                name = "grow_fade_from_topright";
                break;
            case 8:
                name = "grow_fade_from_bottomleft";
                break;
            case 9:
                name = "fancy_anim";
                break;
            case 10:
                name = "slide_in_down";
                break;
            case 16:
                name = reverse ? "right_out" : "right_in";
                break;
            case 17:
                name = reverse ? "left_in" : "left_out";
                break;
            default:
                return null;
        }
        Context context = KonyApplication.getAppContext();
        int id = context.getResources().getIdentifier(name, "anim", context.getPackageName());
        return id > 0 ? id : null;
    }

    /** Whether the type gives the form an animation, so that the previous form stays until it ends. */
    public static boolean isAnimated(int type) {
        return type >= 1 && type <= 5 || type == 14 || findTransition(type, false) != null;
    }
}
