// Stand-in for cocos2d-android's CCMenuItemToggle (the engine is not rebuilt here; nothing is drawn): shows one of its items; a tap shows the next, then calls the selector.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
    private final CCMenuItem[] subItems;
    private int selectedIndex;

    public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
        return new CCMenuItemToggle(target, selector, items);
    }

    protected CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
        super(target, selector);
        subItems = items;
        for (CCMenuItem item : items) {
            item.setAnchorPoint(0, 0);
            addChild(item);
        }
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < subItems.length; i++) subItems[i].setVisible(i == index);
        contentSize = subItems[index].getContentSize();
    }

    public void selected() { subItems[selectedIndex].selected(); }

    public void unselected() { subItems[selectedIndex].unselected(); }

    public void activate() {
        setSelectedIndex((selectedIndex + 1) % subItems.length);
        super.activate();
    }
}
