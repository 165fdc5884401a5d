// Stand-in for cocos2d-android's CCLabel (the engine is not rebuilt here; nothing is drawn): keeps its string, font
// (loaded from the assets) and colour; its size is estimated from the font size.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
    public enum TextAlignment { LEFT }

    private final Typeface typeface;
    private final float fontSize;
    private String string;
    private ccColor3B color = ccColor3B.ccWHITE;

    public static CCLabel makeLabel(String string, String fontname, float fontsize) {
        return new CCLabel(string, fontname, fontsize);
    }

    protected CCLabel(String string, String fontname, float fontsize) {
        typeface = Typeface.createFromAsset(CCDirector.sharedDirector().context.getAssets(), fontname);
        fontSize = fontsize;
        setString(string);
    }

    public String getString() { return string; }

    public void setString(String s) {
        string = s;
        contentSize.width = s.length() * fontSize * 0.6f;
        contentSize.height = fontSize;
    }

    public void setColor(ccColor3B c) { color = c; }
}
