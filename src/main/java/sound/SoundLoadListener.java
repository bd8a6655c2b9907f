package sound;

import android.media.SoundPool;

import report.encoders.BitmapUtils;

/** Marks the beep ready to play once the SoundPool has loaded it (status 0 = success). */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        if (sampleId == BitmapUtils.soundId) {
            BitmapUtils.soundLoaded = status == 0;
        }
    }
}
