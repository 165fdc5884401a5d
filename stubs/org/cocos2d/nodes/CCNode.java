// Stand-in for cocos2d-android's CCNode (the engine is not rebuilt here; nothing is drawn): the node tree with
// z-order and transform, and the scheduled selectors and actions that CCDirector's frame loop runs.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
    public List<CCNode> children_ = new ArrayList<CCNode>();
    protected CCNode parent;
    protected int zOrder;
    protected CGPoint position = CGPoint.zero(), anchorPoint = CGPoint.zero();
    protected CGSize contentSize = CGSize.make(0, 0);
    protected float scaleX = 1, scaleY = 1, rotation;
    protected boolean visible = true;
    private boolean selectorsPaused, actionsPaused;
    private final List<CCAction> actions = new ArrayList<CCAction>();
    private final List<String> selectors = new ArrayList<String>();

    /** Calls target.selector(arg), or target.selector() when type is null. */
    public static void perform(Object target, String selector, Class<?> type, Object arg) {
        try {
            Method method = type == null ? target.getClass().getMethod(selector) : target.getClass().getMethod(selector, type);
            method.setAccessible(true);
            if (type == null) method.invoke(target); else method.invoke(target, arg);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void addChild(CCNode child) { addChild(child, 0); }

    public void addChild(CCNode child, int z) {
        int i = 0;
        while (i < children_.size() && children_.get(i).zOrder <= z) i++;
        child.zOrder = z;
        child.parent = this;
        children_.add(i, child);
    }

    /**
     * Unlike the engine, cleanup is ignored here, so children keep their actions and selectors.
     */
    public void removeAllChildren(boolean cleanup) {
        for (CCNode child : children_) child.parent = null;
        children_.clear();
    }

    /**
     * Stops actions whatever cleanup says but keeps scheduled selectors, while the engine's
     * cleanup stops both, and only when asked.
     */
    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null) parent.children_.remove(this);
        parent = null;
        stopAllActions();
    }

    public CCNode getParent() { return parent; }

    public CGPoint getPosition() { return CGPoint.ccp(position.x, position.y); }

    public void setPosition(CGPoint pt) { setPosition(pt.x, pt.y); }

    public void setPosition(float x, float y) { position = CGPoint.ccp(x, y); }

    public void setAnchorPoint(float x, float y) { anchorPoint = CGPoint.ccp(x, y); }

    public CGSize getContentSize() { return CGSize.make(contentSize.width, contentSize.height); }

    public float getScaleX() { return scaleX; }

    public float getScaleY() { return scaleY; }

    public void setScaleX(float s) { scaleX = s; }

    public void setScaleY(float s) { scaleY = s; }

    public float getRotation() { return rotation; }

    public void setRotation(float r) { rotation = r; }

    public boolean getVisible() { return visible; }

    public void setVisible(boolean b) { visible = b; }

    /** A point of this node's content box in the screen's GL coordinates; rotation is left out. */
    public CGPoint convertToWorldSpace(float x, float y) {
        CGPoint pt = convertToParent(x, y);
        return parent == null ? pt : parent.convertToWorldSpace(pt.x, pt.y);
    }

    /** The scaled content box in the parent's coordinates. */
    public CGRect getBoundingBox() {
        CGPoint origin = convertToParent(0, 0);
        return CGRect.make(origin.x, origin.y, contentSize.width * scaleX, contentSize.height * scaleY);
    }

    private CGPoint convertToParent(float x, float y) {
        return CGPoint.ccp(position.x + (x - anchorPoint.x * contentSize.width) * scaleX, position.y + (y - anchorPoint.y * contentSize.height) * scaleY);
    }

    public void runAction(CCAction action) {
        action.start(this);
        actions.add(action);
    }

    /** Also ends a pause of the actions, as actions run afresh are not paused. */
    public void stopAllActions() {
        actions.clear();
        actionsPaused = false;
    }

    /** Calls the public method selector(float) every frame with the time step. */
    public void schedule(String selector) { selectors.add(selector); }

    /** Also ends a pause of the selectors, as selectors scheduled afresh are not paused. */
    public void unscheduleAllSelectors() {
        selectors.clear();
        selectorsPaused = false;
    }

    public void pauseSchedulerAndActions() { selectorsPaused = actionsPaused = true; }

    public void resumeSchedulerAndActions() { selectorsPaused = actionsPaused = false; }

    /** One frame: this node's selectors and actions unless they are paused, then its children's. */
    void tick(float dt) {
        if (!selectorsPaused) {
            for (String selector : new ArrayList<String>(selectors)) perform(this, selector, float.class, dt);
        }
        for (CCAction action : new ArrayList<CCAction>(actions)) {
            if (actionsPaused || !actions.contains(action)) continue;
            action.step(dt);
            if (action.isDone()) actions.remove(action);
        }
        for (CCNode child : new ArrayList<CCNode>(children_)) {
            if (child.parent == this) child.tick(dt);
        }
    }
}
