// Stand-in for cocos2d-android's CCMenuItemImage (the engine is not rebuilt here; nothing is drawn): shows its normal image, or its selected one while pressed.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
    private final CCSprite normalImage, selectedImage;

    public static CCMenuItemImage item(String normal, String selected) { return item(normal, selected, null, null); }

    public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
        return new CCMenuItemImage(normal, selected, target, selector);
    }

    protected CCMenuItemImage(String normal, String selected, Object target, String selector) {
        super(target, selector);
        normalImage = addImage(normal);
        selectedImage = addImage(selected);
        contentSize = normalImage.getContentSize();
        unselected();
    }

    private CCSprite addImage(String file) {
        CCSprite image = CCSprite.sprite(file);
        image.setAnchorPoint(0, 0);
        addChild(image);
        return image;
    }

    public void selected() {
        normalImage.setVisible(false);
        selectedImage.setVisible(true);
    }

    public void unselected() {
        normalImage.setVisible(true);
        selectedImage.setVisible(false);
    }
}
