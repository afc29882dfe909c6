/*
 * Robolectric shadow of Equalizer that answers the parameters the app uses. Band count, level
 * range, preset count and preset names come from getDefaultParameter. Preset and band-level writes
 * update bandLevels, which band-level reads return, and everything else goes to ShadowEqualizer.
 */
package hearingaid.app;

import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

/**
 * The host's equalizer, as a phone has one: five bands from -1500 to 1500 mB and three presets that set
 * the bands (Robolectric's own has no presets and no band levels).
 */
@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {
    static final String[] PRESETS = {"Normal", "Rock", "Jazz"};
    /**
     * Row i holds the five band levels, in mB, applied when preset i is chosen.
     */
    static final short[][] PRESET_LEVELS = {{300, 0, 0, 0, 300}, {500, 300, -100, 300, 500}, {400, 200, -200, 200, 500}};

    /**
     * A clone, so band writes never change the preset table.
     */
    short[] bandLevels = PRESET_LEVELS[0].clone();

    /**
     * Effect parameters are packed in native byte order, so every read and write goes through
     * this.
     */
    static ByteBuffer order(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder());
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
        // The order is set on a duplicate, leaving the caller's buffer untouched. The first int is
        // the parameter id; for a preset name, the second int is the preset index.
        ByteBuffer param = key.duplicate().order(ByteOrder.nativeOrder());
        ByteBuffer value = ByteBuffer.allocate(Equalizer.PARAM_STRING_SIZE_MAX).order(ByteOrder.nativeOrder());
        switch (param.getInt(0)) {
            case Equalizer.PARAM_NUM_BANDS:
                value.putShort((short) 5);
                break;
            case Equalizer.PARAM_LEVEL_RANGE:
                value.putShort((short) -1500).putShort((short) 1500);
                break;
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                value.putShort((short) PRESETS.length);
                break;
            case Equalizer.PARAM_GET_PRESET_NAME:
                // Moving the position to capacity makes flip keep the whole buffer, so the name is
                // followed by zero padding.
                value.put(PRESETS[param.getInt(4)].getBytes()).position(value.capacity());
                break;
            default:
                return super.getDefaultParameter(key);
        }
        // flip limits the value to what was written: 2 bytes for the band count, 4 for the level
        // range.
        value.flip();
        return Optional.of(value.slice());
    }

    @Implementation
    @Override
    protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        if (order(param).getInt(0) == Equalizer.PARAM_CURRENT_PRESET) {
            // Choosing preset 1 loads {500, 300, -100, 300, 500}, and the write still goes on to
            // super.
            bandLevels = PRESET_LEVELS[order(value).getShort(0)].clone();
        } else if (order(param).getInt(0) == Equalizer.PARAM_BAND_LEVEL) {
            // Band writes return 0 here, so super never handles them.
            bandLevels[order(param).getInt(4)] = order(value).getShort(0);
            return 0;
        }
        return super.native_setParameter(paramSize, param, valueSize, value);
    }

    @Implementation
    @Override
    protected int native_getParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        if (order(param).getInt(0) == Equalizer.PARAM_BAND_LEVEL) {
            // 2 is the size of the one short written.
            order(value).putShort(0, bandLevels[order(param).getInt(4)]);
            return 2;
        }
        return super.native_getParameter(paramSize, param, valueSize, value);
    }
}
