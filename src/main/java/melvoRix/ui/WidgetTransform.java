package melvoRix.ui;

import android.graphics.Matrix;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaNil;
import com.solvavo.vmintf.KonyJSVM;

import java.util.ArrayList;

/**
 * Holds a widget transform as queued scale, translate and rotate operations, plus separate 3D
 * rotation and camera distance values. It resolves them into an android Matrix and its decomposed
 * angle, scale and translation. The add methods keep only the latest operation of each kind.
 * getMatrix builds the matrix lazily from the widget's view matrix and caches it until clearMatrix
 * or a different widget, and updateMatrix fills the fields the getters return, so those getters
 * report defaults until getMatrix has run. A nonzero tg is passed to a NativeRef task when the
 * object is finalized.
 */
public class WidgetTransform extends KonyJSObject{
	
	
	/**
	 * When true, updateMatrix copies translation, rotation, scale and camera distance from the
	 * view rather than composing the queued operations.
	 */
	private boolean readFromWidget = false;
	/**
	 * NaN until setCameraDistance is called, or until it is read from the view when KonyMain.zy is
	 * at least 16.
	 */
	public float cameraDistance = Float.NaN;
	public boolean has3dRotation = false;
	public WidgetTransform(){
		tg = 0l;
		rotateOps = new ArrayList<TransformOp>();
		scaleOps = new ArrayList<TransformOp>();
		translateOps = new ArrayList<TransformOp>();
	}
	
	/**
	 * Stores what KonyJSVM.createPersistent returns for ptr; finalize later enqueues a NativeRef
	 * for it.
	 */
	public WidgetTransform(long ptr){		
		tg = KonyJSVM.createPersistent(ptr);
		rotateOps = new ArrayList<TransformOp>();
		scaleOps = new ArrayList<TransformOp>();
		translateOps = new ArrayList<TransformOp>();
	}
	
	/**
	 * obj must be a WidgetTransform. The op lists are new lists over the same TransformOp objects,
	 * so adding ops to one copy does not change the other; matrix, 3D rotation and camera distance
	 * start at their defaults.
	 */
	public WidgetTransform(Object obj) {
		WidgetTransform prev = ((WidgetTransform)obj);
		tg = prev.tg;	
		this.readFromWidget = prev.readFromWidget;
		this.translateOps = new ArrayList<TransformOp>(prev.translateOps);
		this.scaleOps = new ArrayList<TransformOp>(prev.scaleOps);
		this.rotateOps = new ArrayList<TransformOp>(prev.rotateOps);
	}
	
	public WidgetTransform(boolean readFromWidget) {
		tg = 0l;
		this.readFromWidget = readFromWidget;
		rotateOps = new ArrayList<TransformOp>();
		scaleOps = new ArrayList<TransformOp>();
		translateOps = new ArrayList<TransformOp>();
		matrix = null;
	}
	
	/**
	 * Each list holds at most one op, because every add method removes the previous op first.
	 */
	ArrayList<TransformOp> rotateOps;
	ArrayList<TransformOp> scaleOps;
	ArrayList<TransformOp> translateOps;
	 
	/**
	 * In percentOf, AXIS_X selects the measured height and any other value, such as AXIS_Y, the
	 * measured width.
	 */
	static public int TRANSLATE_TYPE = 2;
	static public int AXIS_X = 1;	
	static public int SCALE_TYPE = 1;
	static public int ROTATE_TYPE = 0;
	static public int AXIS_Y = 0;	
	
	/**
	 * Results of updateMatrix, starting at identity values: no rotation, unit scale and no
	 * translation.
	 */
	float angle = 0;
	float scaleX = 1;
	float scaleY = 1;
	float translateX = 0;
	float translateY = 0;
	
	public float rotationX;
	public float rotationY;
	public float rotationZ;
	private Matrix matrix;
	private LuaWidget lastWidget;


	/**
	 * nil yields 0, and Double, Float and Integer values are treated as dp and converted through
	 * toPixels.
	 */
	private float parseDimension(LuaWidget widget, Object obj,int widgetDimension) {
		float val=0;
		if(obj==LuaNil.nil)
			return val;
		if (obj instanceof Double) {
			val = toPixels(((Double) CommonUtil.Hg(obj,
					1)).floatValue());
		} else if (obj instanceof Float) {
			val = toPixels(((Float) obj).floatValue());
		} else if (obj instanceof Integer) {
			val = toPixels(((Integer) obj).floatValue());
		} else {
			String str = ((String) obj).toLowerCase();
			if (str.endsWith("")) {
				Object doubleValue = CommonUtil.Hg(str.substring(0,
						str.length() - 2), 1);
				if (doubleValue != null) {
					toPixels(((Double) doubleValue).floatValue());
				}
			} else if (str.endsWith("%")) {
				Object doubleValue = CommonUtil.Hg(str.substring(0,
						str.length() - 1), 1);
				if (doubleValue != null) {
					val = (percentOf(widget, ((Double) doubleValue).floatValue(),widgetDimension));
				}
			} else if (str.endsWith("")) {
				Object doubleValue = CommonUtil.Hg(str.substring(0,
						str.length() - 2), 1);
				if (doubleValue != null) {
					val = (((Double) doubleValue).floatValue());
				}
			}else {
				Object doubleValue = CommonUtil.Hg(str,
						1);
				if (doubleValue != null) {
					val = (toPixels(((Double) doubleValue).floatValue()));
				}
			}
		}
		return val;
	}

	/**
	 * The operation branch pre-concatenates onto matrix, so it relies on getMatrix having set it
	 * first. Scale, then translate, then rotate are pre-multiplied, so the rotation is the first
	 * to act on a point.
	 */
	private void updateMatrix(LuaWidget widget) {
		View view = (View)widget.getWidget();
		if(readFromWidget){
			translateX = view.getTranslationX();
			translateY = view.getTranslationY();
			angle = view.getRotation();
			scaleX = view.getScaleX();
			scaleY = view.getScaleY();			
			// Rotation fields store negated view values and the getters negate again, so
			// getRotationX returns the view's own rotationX.
			rotationX = -view.getRotationX();
			rotationY = -view.getRotationY();
			rotationZ = -view.getRotation();
			if (KonyMain.zy >= 16 )	{
				cameraDistance = view.getCameraDistance();
			}			
		}else{
			angle = 0;
			scaleX = 1;
			scaleY = 1;
			translateX = 0;
			translateY = 0;
			// Scale factors are plain numbers rather than dimensions, and nil defaults to 1, so
			// addScale(2, nil) scales x only.
			for(TransformOp op:scaleOps){
				if(op.type==SCALE_TYPE){
					float x,y;
					if(op.values[0]!=LuaNil.nil){
						if(op.values[0] instanceof Double)
							x = ((Double) CommonUtil.Hg(op.values[0],
									1)).floatValue();
						else if(op.values[0] instanceof Float)
							x = ((Float) op.values[0]).floatValue();
						else{
							Object tmp = ((String) op.values[0]).toLowerCase();
							x = ((Double) CommonUtil.Hg(tmp,
									1)).floatValue();
						}
					}else x = 1;
					if(op.values[1]!=LuaNil.nil){
						if(op.values[1] instanceof Double)
							y = ((Double) CommonUtil.Hg(op.values[1],
									1)).floatValue();
						else if(op.values[1] instanceof Float)
							y = ((Float) op.values[1]).floatValue();
						else{
							Object tmp = ((String) op.values[1]).toLowerCase();
							y = ((Double) CommonUtil.Hg(tmp,
									1)).floatValue();
						}
					}
					else y = 1;
					matrix.preScale(x, y);
				}
			}		
			for(TransformOp op:translateOps){
				if(op.type==TRANSLATE_TYPE){
					// x passes AXIS_Y and y passes AXIS_X so that percentOf measures x against the
					// width and y against the height.
					float x = parseDimension(widget,op.values[0],AXIS_Y);
					float y = parseDimension(widget,op.values[1],AXIS_X);
					
					matrix.preTranslate(x, y);
				}
			}
			for(TransformOp op:rotateOps){
				if(op.type==ROTATE_TYPE){
					float alpha;
					// The angle is a plain number of degrees, and nil means no rotation.
					if(op.values[0]!=LuaNil.nil){
						if(op.values[0] instanceof Double)
							alpha = ((Double) CommonUtil.Hg(op.values[0],
									1)).floatValue();
						else if(op.values[0] instanceof Float)
							alpha = ((Float) op.values[0]).floatValue();
						else{
							Object tmp = ((String) op.values[0]).toLowerCase();
							alpha = ((Double) CommonUtil.Hg(tmp,
									1)).floatValue();
						}
					} else alpha = 0;
					matrix.preRotate(alpha);
				}
				
			}		
			
			// Decomposes row 0 of the matrix into angle and scaleX, and row 1 into scaleY. On an
			// identity base, scale (2, 2) then a rotation of 90 gives MSCALE_X 0 and MSKEW_X -2,
			// so angle = atan2(-2, 0) = -90 and scaleX = 2.
			float values[] = new float[9];
			matrix.getValues(values);		
			
			angle = (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_X],values[Matrix.MSCALE_X]));
			scaleX = Double.valueOf(Math.sqrt(values[Matrix.MSCALE_X]*values[Matrix.MSCALE_X]+values[Matrix.MSKEW_X]*values[Matrix.MSKEW_X])).floatValue();
			scaleY = Double.valueOf(Math.sqrt(values[Matrix.MSKEW_Y]*values[Matrix.MSKEW_Y]+values[Matrix.MSCALE_Y]*values[Matrix.MSCALE_Y])).floatValue();
			
			translateX = values[Matrix.MTRANS_X];
			translateY = values[Matrix.MTRANS_Y];

		}
	}
	
	/**
	 * For example, 25 percent of a 400-pixel measured width gives 100.
	 */
	private float percentOf(LuaWidget widget,float percentage,int dimension){
		int w = (dimension==AXIS_X)?widget.getWidget().getMeasuredHeight():widget.getWidget().getMeasuredWidth();
		return w*(percentage/100f);
	}
	
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // The default and boolean constructors leave tg at 0, so nothing is queued for those
        // objects.
        if(tg != 0l){
        	KonyMain.jv().enqueueTask(new NativeRef(tg));
        }
    }
    /**
     * The parent must be a GestureWidget; one flag value selects dp conversion, another a
     * percentage of the measured size, and any other returns val unchanged.
     */
    private float resolveValue(LuaWidget widget,float val,int dimension){
    	if(getParentScale(widget)==2.6843546E08F)
    		return toPixels(val);
    	else if(getParentScale(widget)==5.368709E08F)
    		return percentOf(widget,val,dimension);
    	else {
    		getParentScale(widget);
    		return val;
    	}
    }
    
    private float getParentScale(LuaWidget widget){
    	return ((GestureWidget)widget.getParent()).getDefaultUnitFlag();
    }
	
	private float toPixels(float val){
		// The value is truncated to an int before dpToPx, so 1.5 is converted as 1 dp.
		return ActionHandler.dpToPx((int)val);
	}
	
	public float getTranslateY() {
		return translateY;
	}
	
	public float getRotationZ() {
		return -rotationZ;
	}
	public float getCameraDistance() {
		return cameraDistance;
	}
	
	/**
	 * Replaces any earlier scale op. The raw values are parsed only in updateMatrix, so a cached
	 * matrix keeps the old scale until clearMatrix or a new widget.
	 */
	public void addScale(Object arg1, Object arg2) {
		Object values[] = new Object[2]; 
		values[0] = arg1;
		values[1] = arg2;
		TransformOp op = new TransformOp(this,SCALE_TYPE,values);
		if(scaleOps.size()>0)
			scaleOps.remove(0);
		scaleOps.add(op);
	}

	public float getRotationY() {
		return -rotationY;
	}

	public float getScaleX() {
		return scaleX;
	}
	
	public float getScaleY() {
		return scaleY;
	}

	/**
	 * Only values[0], the angle in degrees, is read; the second slot is filler.
	 */
	public void addRotate(Object arg1) {
		Object values[] = new Object[2]; 
		values[0] = arg1;
		values[1] = 0f;
		TransformOp op = new TransformOp(this,ROTATE_TYPE,values);
		if(rotateOps.size()>0)
			rotateOps.remove(0);
		rotateOps.add(op);
	}

	public float getRotationX() {
		return -rotationX;
	}

	public float getTranslateX() {
		return translateX;
	}

	public float getAngle() {
		return  angle;
	}

	/**
	 * Both values are dimensions and are resolved through parseDimension when the matrix is built.
	 */
	public void addTranslate(Object arg1, Object arg2) {
		Object values[] = new Object[2]; 
		values[0] = arg1;
		values[1] = arg2;
		TransformOp op = new TransformOp(this,TRANSLATE_TYPE,values);
		if(translateOps.size()>0)
			translateOps.remove(0);
		translateOps.add(op);
		
	}

	
	public boolean has3dRotation() {
		return has3dRotation;
	}

	/**
	 * Keeps one matrix per widget: switching widgets discards it, and it is rebuilt only when
	 * null. Returns null when the widget has no view, and builds no matrix while KonyMain.zy is
	 * below 11.
	 */
	public Matrix getMatrix(LuaWidget widget) {

		View view = (View)widget.getWidget();
		if (widget != lastWidget) {
			matrix = null;
		}
		
		lastWidget = widget;
		
		if(view==null)
			return null;
		
		if (matrix == null && KonyMain.zy >= 11) {
			// A copy of the widget's view matrix is the base that the queued ops pre-concatenate
			// onto.
			matrix = new Matrix(widget.mViewMatrix);
			updateMatrix(widget);
		}
		
		return matrix;
	}

	public void setCameraDistance(Object val) {
		this.cameraDistance = ((Double) CommonUtil.Hg(val,
				1)).floatValue();
	}

	/**
	 * Each flag of 1 or more gives that axis the same angle: flags (1, 0, 1) with angle 30 set
	 * rotationX and rotationZ to 30 and leave rotationY unchanged. has3dRotation stays true from
	 * then on.
	 */
	public void set3dRotation(Object angle, Object xFlag, Object yFlag, Object zFlag) {
		has3dRotation = true;
		float x = ((Double) CommonUtil.Hg(xFlag,
				1)).floatValue();		
		float y =((Double) CommonUtil.Hg(yFlag,
				1)).floatValue();		
		float z = ((Double) CommonUtil.Hg(zFlag,
				1)).floatValue();		
		float alpha = ((Double) CommonUtil.Hg(angle,
				1)).floatValue();	
		if (x >= 1)
			rotationX = alpha;
		if (y >= 1)
			rotationY = alpha;
		if (z >= 1)
			rotationZ = alpha;
	}

	/**
	 * Forces the next getMatrix call to rebuild from the view matrix and the current ops, which is
	 * how ops added after a build take effect.
	 */
	public void clearMatrix() {
		matrix = null;
	}
}
