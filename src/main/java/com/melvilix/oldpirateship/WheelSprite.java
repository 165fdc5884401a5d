/*
 * Builds wheel actors from three images, each with its own scale factor m_ftScale that sets both
 * the drawn size and getRadius.
 */
package com.melvilix.oldpirateship;

import com.melvilix.Common.MathUtils;

public class WheelSprite extends ActorSprite {
    /**
     * An index outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public static WheelSprite sprite(int nType) {
        WheelSprite.Type[] types = WheelSprite.Type.values();
        return WheelSprite.sprite(types[nType]);
    }

    public static WheelSprite sprite(WheelSprite.Type type) {
        WheelSprite sprtWheel = null;
        switch (type) {
            case Type_1:
                sprtWheel = new WheelSprite("wheel1.png");
                break;

            case Type_2:
                sprtWheel = new WheelSprite("wheel2.png");
                break;

            case Type_3:
                sprtWheel = new WheelSprite("wheel3.png");
                break;

            default:
                break;
        }

        return sprtWheel;
    }

    public WheelSprite(String filePath) {
        super(filePath);

        // Field initializers already ran after super, so m_ftScale is set here; both axes take the
        // Y scale, keeping the wheel uniform.
        float ftScale = getScaleY();
        setScaleX(m_ftScale * ftScale);
        setScaleY(m_ftScale * ftScale);
    }

    /**
     * Ignores the base scale: an m_ftScale of 1.5 gives 38 × 1.5 = 57.
     */
    public float getRadius() {
        return m_nRadius * m_ftScale;
    }

    public enum Type {
        Type_1,
        Type_2,
        Type_3
    }

    public float m_ftRotateSpeed = 80f;
    public int m_nRadius = 38;
    public float m_ftScale = (1f + MathUtils.random(1f));
}
