/*
 * Holds a font name, font size, line spacing and alpha that are set once in the constructor and
 * read back through getters only. Every field is a boxed type and may be null, and the class is
 * Serializable.
 */
package melvoRix.ui;

import java.io.Serializable;

public class TextStyle2 implements Serializable{
	private String fontName;
	private Double fontSize;
	private Double lineSpacing;
	private Float alpha;
	
	public TextStyle2(String fontName, Double fontSize, Double lineSpacing,
			Float alpha) {
		super();
		this.fontName = fontName;
		this.fontSize = fontSize;
		this.lineSpacing = lineSpacing;
		this.alpha = alpha;
	}
	
	public Float getAlpha() {
		return alpha;
	}
	
	public Double getFontSize() {
		return fontSize;
	}
	
	public Double getLineSpacing() {
		return lineSpacing;
	}
	
	public String getFontName() {
		return fontName;
	}
	

}
