/*
 * Holds one category of items for one language, as names, drawable IDs and sound IDs read from
 * resource arrays, plus working lists that callers read by row. The assets array keeps three
 * entries per object type (drawables, names, sounds), so initialize picks the triple for
 * objectType and copies every entry into the working lists. filterDataSet rebuilds those lists
 * from the raw arrays, keeping only names with a given prefix.
 */
package com.valtarel.android.easyabc.model;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.valtarel.android.easyabc.R;

import java.util.ArrayList;
import java.util.Random;

public class DataSet implements IDataSet {
    /**
     * Every add site appends to names, images and sounds together, so row i of each describes the
     * same item.
     */
    protected ArrayList<CharSequence> names = new ArrayList<CharSequence>();
    protected ArrayList<Integer> images = new ArrayList<Integer>();
    protected ArrayList<Integer> sounds = new ArrayList<Integer>();
    protected Resources res;
    TypedArray assets;
    TypedArray drawablesRaw;
    String[] namesRaw;
    TypedArray soundsRaw;
    int objectType;

    private static final int ASSET_DRAWABLES = 0;
    private static final int ASSET_NAMES = 1;
    private static final int ASSET_SOUNDS = 2;
    private static final int ASSET_TYPES = 3;

    /**
     * Sets only res; the raw arrays and working lists start empty.
     */
    public DataSet(Resources res) {
        this.res = res;
    }

    public DataSet(Resources res, TypedArray assets, int objectType) {
        this.assets = assets;
        this.objectType = objectType;
        this.res = res;
        initialize();
    }

    public void initialize() {
        // Each object type spans ASSET_TYPES entries: objectType 2 gives assetIndex 6, so
        // drawables, names and sounds come from entries 6, 7 and 8.
        int assetIndex = objectType * ASSET_TYPES;

        // Entries with no resource fall back to the English animal arrays.
        drawablesRaw = res.obtainTypedArray(assets.getResourceId(ASSET_DRAWABLES + assetIndex, R.array.eng_animal_drawables));
        namesRaw = res.getStringArray(assets.getResourceId(ASSET_NAMES + assetIndex, R.array.eng_animal_names));
        soundsRaw = res.obtainTypedArray(assets.getResourceId(ASSET_SOUNDS + assetIndex, R.array.eng_animal_sounds));

        // resetDataSet appends without clearing, so this fills lists that are still empty here.
        resetDataSet(namesRaw, drawablesRaw, soundsRaw, false);
    }

    @Override
    public void filterDataSet(CharSequence s) {
        String letters;
        // A null filter becomes the empty prefix, which every name starts with, so all entries are
        // kept.
        if (s != null)
            letters = s.toString();
        else
            letters = "";

        names.clear();
        images.clear();
        sounds.clear();
        for (int i = 0; i < this.namesRaw.length; i++) {
            // The prefix match is case-sensitive. Index i refers to the raw arrays, so each image
            // and sound stays paired with its name.
            if (this.namesRaw[i].toString().startsWith(letters)) {
                names.add(this.namesRaw[i]);
                // A missing image falls back to the ant drawable and a missing sound to 0.
                images.add(this.drawablesRaw.getResourceId(i, R.drawable.ant));
                sounds.add(this.soundsRaw.getResourceId(i, 0));
            }
        }
        // names, images and sounds were just cleared. The fallback refills them with every
        // entry, so the set is never left empty by a non-matching filter.
        if (names.size() == 0) {
            resetDataSet(this.namesRaw, this.drawablesRaw, this.soundsRaw, false);
        }
    }

    @Override
    public void resetDataSet(CharSequence[] objNames, TypedArray objImages, TypedArray objSounds, boolean isDistinct) {
        // Without isDistinct, j is reset to i each pass and every entry is added in order. With
        // isDistinct, the inner loop counts the run of names sharing i's first letter (ignoring
        // case), one random member is added, and the update i = j, i++ resumes after the run.
        // Names Ant, Ape, Bee: at i 0 the count is 2, i becomes 0 or 1, j becomes 1, then i moves
        // to 2 for Bee.
        for (int i = 0, j = i; i < objNames.length; i = j, i++) {
            j = i;
            if (isDistinct) {
                CharSequence letter = objNames[i].subSequence(0, 1).toString().toLowerCase();
                int count = 0;
                for (; j< objNames.length; j++) {
                    CharSequence nextLetter = objNames[j].subSequence(0, 1).toString().toLowerCase();
                    if (nextLetter.equals(letter))
                        count++;
                    else
                        break;
                }
                if (count > 0) {
                    Random r = new Random();
                    i = i + r.nextInt(count);
                    // j stops on the run's last entry, so the loop goes on at the next letter.
                    j = j - 1;
                } else {
                    i = i + 1;
                    j = i;
                }
            }
            names.add(objNames[i]);
            images.add(objImages.getResourceId(i, R.drawable.ant));
            sounds.add(objSounds.getResourceId(i, 0));
        }
    }
    @Override
    public int getImageID(int row) {
        return images.get(row);
    }

    @Override
    public int getSoundID(int row) {
        return sounds.get(row);
    }

    @Override
    public CharSequence getName(int row) {
        return names.get(row);
    }

    @Override
    public int[] getImages() {
        // Returns a new array, so changing it leaves the working list untouched.
        int[] arr_images = new int[images.size()];
        for (int i = 0; i< arr_images.length; i++) {
            arr_images[i] = images.get(i);
        }
        return arr_images;
    }

    @Override
    public CharSequence[] getNames() {
        CharSequence[] arr_names = new CharSequence[names.size()];
        for (int i = 0; i< arr_names.length; i++) {
            arr_names[i] = names.get(i);
        }
        return arr_names;
    }

    @Override
    public int getLength() {
        return names.size();
    }

}
