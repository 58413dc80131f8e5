/*
 * Hands each raw resource's length in milliseconds to the media shadows under two URI forms: the
 * numeric resource id for ShadowMediaPlayer, and raw/name for ShadowMediaMetadataRetriever.
 * durationMs scans the bytes for valid Layer III frame headers and adds up each frame's playing
 * time.
 */
package com.galnetor.setcallertune;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * The host's part under Robolectric, which decodes no audio: a device reads each shipped tone's
 * length from its file, so this reads it from the MP3 frame headers and hands it to the
 * MediaPlayer and MediaMetadataRetriever shadows. Its media provider is LegacyMediaProvider.
 */
public class HostApplication extends Application {
    /**
     * Kilobits per second, indexed by the header's bitrate field; indexes 0 and 15 are rejected
     * before any lookup.
     */
    private static final int[] MPEG1_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * MPEG-1 rates, indexed by the header's rate field; MPEG-2 halves them and MPEG-2.5 quarters
     * them.
     */
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};

    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        // R.raw's fields are static ints, so getInt(null) gives each resource id.
        for (Field field : R.raw.class.getFields()) {
            try (InputStream in = getResources().openRawResource(field.getInt(null))) {
                int ms = durationMs(in.readAllBytes());
                String byId = "android.resource://" + getPackageName() + "/" + field.getInt(null);
                String byName = "android.resource://" + getPackageName() + "/raw/" + field.getName();
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(byId), new ShadowMediaPlayer.MediaInfo(ms, 0));
                ShadowMediaMetadataRetriever.addMetadata(byName, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            } catch (IOException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Sums the samples of every MPEG Layer III frame. */
    static int durationMs(byte[] b) {
        double seconds = 0;
        int i = 0;
        while (i + 4 <= b.length) {
            int h = (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
            int version = (h >> 19) & 3, bitrate = (h >> 12) & 15, rate = (h >> 10) & 3;
            // Moves on by one byte unless a frame starts here. A frame needs all 11 sync bits set,
            // layer bits that mean Layer III, no reserved version or rate, and neither the free
            // nor the invalid bitrate.
            if ((h & 0xFFE00000) != 0xFFE00000 || ((h >> 17) & 3) != 1 || version == 1 || bitrate == 0 || bitrate == 15 || rate == 3) {
                i++;
                continue;
            }
            boolean mpeg1 = version == 3;
            // Version 3 is MPEG-1, 2 is MPEG-2 and 0 is MPEG-2.5, so rate index 0 gives 44100,
            // 22050 or 11025 Hz.
            int sampleRate = MPEG1_RATES[rate] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
            int kbps = (mpeg1 ? MPEG1_KBPS : MPEG2_KBPS)[bitrate];
            int samples = mpeg1 ? 1152 : 576;
            seconds += (double) samples / sampleRate;
            // Frame length in bytes plus the padding bit. For example, MPEG-1 at 128 kbps and
            // 44100 Hz gives 144 * 128 * 1000 / 44100 = 417, with integer division dropping the
            // remainder.
            i += samples / 8 * kbps * 1000 / sampleRate + ((h >> 9) & 1);
        }
        return (int) Math.round(seconds * 1000);
    }
}
