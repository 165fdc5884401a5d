// Stand-in for cocos2d-android's CCScene (the engine is not rebuilt here): the root of a node tree.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
    public static CCScene node_2() { return new CCScene(); }
}
