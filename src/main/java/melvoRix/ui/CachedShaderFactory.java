/*
 * Gives a drawable one shared shader from a GradientFactory. The first resize builds it at that
 * width and height, and later resizes return that same instance whatever size they ask for.
 */
package melvoRix.ui;

import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public class CachedShaderFactory extends ShapeDrawable.ShaderFactory
{
    private Shader cachedShader;
    private GradientFactory shaderSource;

    public CachedShaderFactory(GradientFactory source) {
        this.shaderSource = source;
    }

    @Override
    public Shader resize(int width, int height) {
        if (this.cachedShader == null) {
            this.cachedShader = this.shaderSource.createShader(width, height);
        }
        return this.cachedShader;
    }
}
