/*
 * Loads libGDX particle effects from a folder named in preferences, or a bundled default, and
 * draws them as touch feedback. create builds the batch and camera and then loads effects. spawn
 * takes the next pool group in turn and places its effects by spawn mode. render draws each active
 * effect, calls allowCompletion again 200 ms after its start and frees finished ones. pools,
 * activeEffects and effectStartTimes are shared by these methods and reset by dispose, which
 * loadEffects calls first.
 */
package particle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.lantavel.photokeyboard.inputmethod.latin.utils.PreferenceStore;

public class ParticleRenderer implements ApplicationListener {
    public Context context;
    /**
     * Subfolder under defaultEffect, used only when no custom effect path is stored.
     */
    public String effectFolder;
    public OrthographicCamera camera;
    /**
     * Set true while render draws any effect and cleared on the first frame with none; nothing
     * else in this class reads it.
     */
    public boolean drawing;


    public SpriteBatch batch;
    /**
     * Raw list of lists of ParticleEffectPool; each loaded .p file adds its own one-element list,
     * and spawn uses one inner list per call.
     */
    public List pools = new ArrayList();
    /**
     * Effects obtained from pools and still being drawn; render removes each one once it is
     * complete.
     */
    public Array activeEffects = new Array();
    /**
     * Spawn time in milliseconds per effect, removed by render once more than 200 ms have passed.
     */
    public ConcurrentHashMap<ParticleEffectPool.PooledEffect, Long> effectStartTimes = new ConcurrentHashMap<>();
    /**
     * Index of the last used group; spawn advances it before use, so with three groups and index 0
     * the first spawn uses group 1.
     */
    public int poolIndex = 0;
    /**
     * loadEffects overwrites this for every file it loads, so the last .p file loaded decides the
     * mode for all groups.
     */
    public SpawnMode spawnMode = SpawnMode.FLOAT;


    public ParticleRenderer(Context context, boolean isLeft, String effectFolder) {
        this.context = context;
        this.effectFolder = effectFolder;
    }


    /**
     * Rebuilds pools from the stored effectPath preference and returns true on every path, even
     * when loading fails or nothing loads.
     */
    public boolean loadEffects(Context context) {
        // Frees active effects and empties pools first, so a reload replaces the earlier groups
        // instead of adding to them.
        dispose();
        try {
            String str = new PreferenceStore(context).getString("effectPath", "");
            // No custom effect folder chosen: use the bundled default effect
            if (str != null && str.equals("")) {
                ArrayList<ParticleEffectPool> pools = new ArrayList<>();
                ParticleEffect particleEffect = new ParticleEffect();
                particleEffect.load(Gdx.files.internal("defaultEffect/" + effectFolder + "/bathroom_1.p"), Gdx.files.internal("defaultEffect/" + effectFolder));
                // The pool starts with 4 spare effects and keeps at most 6 freed ones.
                pools.add(new ParticleEffectPool(particleEffect, 4, 6));
                this.pools.add(pools);
                this.spawnMode = SpawnMode.FLOAT;
                return true;
            }
            // listFiles gives null when the path is not a readable directory; pools then stay
            // empty and spawn does nothing.
            File[] listFiles = new File(str).listFiles();
            if (listFiles == null) {
                return true;
            }
            int length = listFiles.length;
            int i = 0;
            // Scans the folder's direct entries and one level of subfolders; deeper folders are
            // never searched.
            while(true) {
                if (i >= length) {
                    return true;
                }
                File file = listFiles[i];
                if (file.getName().endsWith(".p")) {
                    Log.e("TAG", "tapEffect: "+file.getAbsolutePath() );
                    ArrayList pools2 = new ArrayList();
                    ParticleEffect particleEffect2 = new ParticleEffect();
                    try {
                        // Gdx.files.external paths are relative to external storage, so the
                        // absolute prefix is stripped and the file's parent folder serves as the
                        // image folder; if the prefix is absent, replace leaves the path
                        // unchanged.
                        particleEffect2.load(Gdx.files.external(file.getAbsolutePath().replace("/storage/emulated/0/", "")), Gdx.files.external(new File(file.getAbsolutePath().replace("/storage/emulated/0/", "")).getParent()));
                    } catch (Exception e) {
                        // Retry relative to the legacy external storage mount point
                        try {
                            particleEffect2.load(Gdx.files.external(file.getAbsolutePath().replace("/mnt/sdcard/", "")), Gdx.files.external(new File(file.getAbsolutePath().replace("/mnt/sdcard/", "")).getParent()));
                        } catch (Exception e2) {
                            Log.e("TAG", "tapEffect load failed: " + file.getAbsolutePath(), e2);
                            // The increment is needed here because continue skips the one at the
                            // end of the loop; without it the same file would be retried forever.
                            i++;
                            continue;
                        }
                    }
                    pools2.add(new ParticleEffectPool(particleEffect2, 4, 6));
                    this.pools.add(pools2);
                    // snow.p places effects at the top-left corner, bubble.p at the origin, and
                    // any other file at the touch point.
                    if (TextUtils.equals("snow.p", file.getName())) {
                        this.spawnMode = SpawnMode.TOP;
                    } else {
                        if (TextUtils.equals("bubble.p", file.getName())) {
                            this.spawnMode = SpawnMode.BOTTOM;
                        } else {
                            this.spawnMode = SpawnMode.FLOAT;
                        }
                    }
                } else {
                    // A subfolder's .p files go through the same load, retry and mode rules.
                    if (file.isDirectory()) {
                        File[] listFiles2 = file.listFiles();
                        if (listFiles2 != null) {
                            int length2 = listFiles2.length;
                            for (int i2 = 0; i2 < length2; i2++) {
                                File file2 = listFiles2[i2];
                                if (file2.getName().endsWith(".p")) {
                                    ArrayList arrayList2 = new ArrayList();
                                    ParticleEffect particleEffect3 = new ParticleEffect();
                                    try {
                                        particleEffect3.load(Gdx.files.external(file2.getAbsolutePath().replace("/storage/emulated/0/", "")), Gdx.files.external(new File(file2.getAbsolutePath().replace("/storage/emulated/0/", "")).getParent()));
                                    } catch (Exception e) {
                                        try {
                                            particleEffect3.load(Gdx.files.external(file2.getAbsolutePath().replace("/mnt/sdcard/", "")), Gdx.files.external(new File(file2.getAbsolutePath().replace("/mnt/sdcard/", "")).getParent()));
                                        } catch (Exception e2) {
                                            Log.e("TAG", "tapEffect load failed: " + file2.getAbsolutePath(), e2);
                                            // This continue moves to the next entry of the inner
                                            // for loop, which advances i2 itself.
                                            continue;
                                        }
                                    }
                                    arrayList2.add(new ParticleEffectPool(particleEffect3, 4, 6));
                                    this.pools.add(arrayList2);
                                    if (TextUtils.equals("snow.p", file2.getName())) {
                                        this.spawnMode = SpawnMode.TOP;
                                    } else {
                                        if (TextUtils.equals("bubble.p", file2.getName())) {
                                            this.spawnMode = SpawnMode.BOTTOM;
                                        } else {
                                            this.spawnMode = SpawnMode.FLOAT;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                i++;
            }
        } catch (Throwable e) {
            // Any other failure is logged; groups loaded before it stay in use.
            Log.e("TAG", "loadEffects failed", e);
            return true;
        }
    }

    public enum SpawnMode {
        FLOAT,
        TOP,
        BOTTOM
    }

    /**
     * Obtains one effect from each pool in the next group and starts it at a position chosen by
     * spawnMode.
     */
    public void spawn(TouchPoint touchPoint, boolean isLeft) {
        // The limit is checked before adding, so at exactly 6 active a call still proceeds and can
        // reach 7 with one-pool groups.
        if (this.activeEffects.size > 6) {
            return;
        }
        try {
            if (this.pools.size() == 0) {
                return;
            }
            // Cycles through the groups: with 2 groups, successive calls use 1, 0, 1 and so on.
            this.poolIndex = (this.poolIndex + 1) % this.pools.size();
            Iterator it = ((List) this.pools.get(this.poolIndex)).iterator();
            while (it.hasNext()) {
                ParticleEffectPool.PooledEffect pooledEffect = (ParticleEffectPool.PooledEffect) ((ParticleEffectPool) it.next()).obtain();
                if (this.spawnMode == SpawnMode.TOP) {
                    // The camera is y-up, so (0, height) is the top-left corner.
                    pooledEffect.setPosition(0.0f, (float) Gdx.graphics.getHeight());
                } else if (this.spawnMode == SpawnMode.BOTTOM) {
                    pooledEffect.setPosition(0.0f, 0);
                } else if (this.spawnMode == SpawnMode.FLOAT) {
                    if (isLeft) {
                        pooledEffect.setPosition(touchPoint.getX(), touchPoint.getY());
                    } else {
                        // The touch y is flipped against the screen height: with a height of 800,
                        // y 100 becomes 700.
                        pooledEffect.setPosition(touchPoint.getX(), ((float) Gdx.graphics.getHeight()) - touchPoint.getY());
                    }
                } else if (isLeft) {
                    pooledEffect.setPosition(touchPoint.getX(), touchPoint.getY());
                } else {
                    pooledEffect.setPosition(touchPoint.getX(), ((float) Gdx.graphics.getHeight()) - touchPoint.getY());
                }

                this.activeEffects.add(pooledEffect);
                // allowCompletion stops the emitters from repeating, so the effect ends after its
                // current run.
                pooledEffect.allowCompletion();
                // Recording the start time lets render call allowCompletion again once 200 ms have
                // passed.
                this.effectStartTimes.put(pooledEffect, Long.valueOf(System.currentTimeMillis()));
            }

        } catch (Exception e) {
            // Effects already added for this group stay active after a failure.
            e.printStackTrace();

        }
    }

    /**
     * setToOrtho(false, ...) gives a y-up camera covering the whole surface, with its origin at
     * the bottom left.
     */
    @Override
    public void create() {
        this.batch = new SpriteBatch();
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, (float) Gdx.graphics.getWidth(), (float) Gdx.graphics.getHeight());
        loadEffects(this.context);
    }

    /**
     * Returns active effects to their pools and empties all shared state; loadEffects also runs
     * this before every reload.
     */
    @Override
    public void dispose() {
        for (ParticleEffectPool.PooledEffect free : (Array<ParticleEffectPool.PooledEffect>) this.activeEffects) {
            free.free();
        }
        for (List<ParticleEffectPool> iterator : (List<List<ParticleEffectPool>>) this.pools) {
            for (ParticleEffectPool particleEffectPool : iterator) {
                ParticleEffectPool.PooledEffect pooledEffect = (ParticleEffectPool.PooledEffect) particleEffectPool.obtain();
                pooledEffect.free();
            }
        }
        // After a reset to 0, the first spawn uses group 1, or group 0 when only one group is
        // loaded.
        this.poolIndex = 0;
        this.pools.clear();
        this.activeEffects.clear();
        this.effectStartTimes.clear();
    }

    @Override
    public void pause() {
    }


    @Override
    public void render() {
        // Skips the frame while libGDX's static app or graphics is not yet set.
        if (Gdx.app != null && Gdx.graphics != null) {
            Gdx.gl.glClear(0x00004000);
            this.camera.update();
            this.batch.setProjectionMatrix(this.camera.combined);
            float deltaTime = Gdx.graphics.getDeltaTime();
            this.batch.begin();

            // Walks backward so removeIndex(i) does not shift entries that have not been visited
            // yet.
            for (int i = this.activeEffects.size - 1; i >= 0; i--) {
                try {
                    this.drawing = true;
                    ParticleEffectPool.PooledEffect pooledEffect = (ParticleEffectPool.PooledEffect) this.activeEffects.get(i);
                    pooledEffect.draw(this.batch, deltaTime);
                    Long l = this.effectStartTimes.get(pooledEffect);
                    // The start time is removed after this runs, so the 200 ms step happens once
                    // per effect.
                    if (l != null && System.currentTimeMillis() - l.longValue() > 200) {
                        pooledEffect.allowCompletion();
                        this.effectStartTimes.remove(pooledEffect);
                    }
                    if (pooledEffect.isComplete()) {
                        // free returns the effect to its pool, where a later spawn can obtain it
                        // again.
                        pooledEffect.free();
                        this.activeEffects.removeIndex(i);
                    }
                } catch (Exception e) {

                    // A failing effect stays in the list and is tried again on the next frame.
                    e.printStackTrace();
                }
            }
            this.batch.end();
            Gdx.gl.glEnable(3042);
            Gdx.gl.glBlendFunc(770, 771);
            // drawing ends up true after any frame with an effect and false after the first empty
            // frame.
            if (this.activeEffects.size == 0 && this.drawing) {
                this.drawing = false;
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // Uses Gdx.graphics rather than the width and height arguments; before create the camera
        // is null and nothing changes.
        if (this.camera != null && Gdx.graphics != null) {
            this.camera.setToOrtho(false, (float) Gdx.graphics.getWidth(), (float) Gdx.graphics.getHeight());
        }
    }

    @Override
    public void resume() {
    }
}
