/*
 * Keeps one shared controller that reads the chosen language and object category from a private
 * preferences file and maps them to positions in resource arrays. getDataSet turns the language
 * index into a per-language set array through R.array.sets, then builds a DataSet for the object
 * index within it. The next-index helpers wrap to zero so callers can cycle through the choices.
 */
package com.valtarel.android.easyabc.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.valtarel.android.easyabc.R;

public class DataController {

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    public static DataController instance = null;
    public static final String prefName = "EASYABC";
    Context context = null;
    int languageIndex;
    int objectIndex;

    private SharedPreferences pref = null;

    private DataController(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static DataController getInstance(Context context) {
        if (instance == null) {
            instance = new DataController(context);
        }
        return instance;
    }

    /**
     * Opens the same preferences file as pref, but through the given context.
     */
    public SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public DataSet getDataSet() {
        Resources res = context.getResources();
        // Both indexes are re-read on every call, so a changed preference shows up in the next
        // data set.
        languageIndex = getCurrentLanguageIndex(res);
        objectIndex = getCurrentObjectIndex(res);

        TypedArray sets = res.obtainTypedArray(R.array.sets);
        // Falls back to english_set when the entry at languageIndex holds no resource.
        int setID = sets.getResourceId(languageIndex, R.array.english_set);
        sets.recycle();
        // This array is handed to the DataSet, which reads its entries in initialize.
        TypedArray assets = res.obtainTypedArray(setID);

        return new DataSet(res, assets, objectIndex);
     }

    public int getCurrentLanguageIndex(Resources res) {
        String currentLang = pref.getString(res.getString(R.string.keySelectLang), res.getString(R.string.english));
        String[] languages = res.getStringArray(R.array.languageTypes);
        // A stored language not found in languageTypes maps to index 0.
        int foundIndex = 0;
        for (int i = 0; i < languages.length; i++) {
            if (languages[i].equals(currentLang)) {
                foundIndex = i;
                break;
            }
        }
        return foundIndex;
    }

    public int getMaxLanguage(Resources res) {
        String[] languages = res.getStringArray(R.array.languageTypes);
        return languages.length;
    }

    /**
     * With 3 languages and current index 2, the result wraps to 0.
     */
    public int getNextLanguage(Resources res) {
        int nextLanguage = getCurrentLanguageIndex(res) + 1;
        if (nextLanguage >= getMaxLanguage(res)) {
            nextLanguage = 0;
        }
        return nextLanguage;
    }

    public String getLanguage(Resources res, int index) {
        String[] languages = res.getStringArray(R.array.languageTypes);
        return languages[index];
    }

    public int getCurrentObjectIndex(Resources res) {
        // Defaults to the animal string when nothing was chosen; an unknown value maps to index 0.
        String currentObject = pref.getString(res.getString(R.string.keySelectObject), res.getString(R.string.animal));
        String[] objects = res.getStringArray(R.array.objects);
        int foundIndex = 0;
        for (int i = 0; i < objects.length; i++) {
            if (objects[i].equals(currentObject)) {
                foundIndex = i;
                break;
            }
        }
        return foundIndex;
    }

    public int getMaxObject(Resources res) {
        String[] objects = res.getStringArray(R.array.objects);
        return objects.length;
    }

    public int getNextObject(Resources res) {
        int nextObject = getCurrentObjectIndex(res) + 1;
        if (nextObject >= getMaxObject(res)) {
            nextObject = 0;
        }
        return nextObject;
    }

    public String getObject(Resources res, int index) {
        String[] objects = res.getStringArray(R.array.objects);
        return objects[index];
    }
}
