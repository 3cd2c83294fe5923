/*
 * Builds Animal objects from the current data set, keeping names that start with given letters.
 * Each call fetches a fresh DataSet from the shared DataController, filters it, then pairs each
 * row's image ID with its name.
 */
package com.valtarel.android.easyabc.model;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class AnimalFetcher {
    Resources res;
    IDataSet dataSet;
    Context context;

    public AnimalFetcher(Context context) {
        this.res = context.getResources();
        this.context = context;
    }

    /**
     * If no name matches, the data set falls back to every entry, so the list is the whole set
     * rather than empty.
     */
    public List<Animal> getAnimalsByLetter(String letters) {
        List<Animal> animals = new ArrayList<Animal>();
        DataController langController = DataController.getInstance(context);
        dataSet = langController.getDataSet();

        dataSet.filterDataSet(letters);

        for (int i = 0; i < dataSet.getLength(); i++) {
            Animal animal = new Animal(dataSet.getImageID(i), dataSet.getName(i).toString());
            animals.add(animal);
        }

        return animals;
    }

    public Animal getRandomAnimalByLetter(String letter) {
        // An empty list makes get throw.
        List<Animal> animals = getAnimalsByLetter(letter);
        // Math.random() is below 1, so with 4 animals a value of 0.9 gives index 3, the last.
        return animals.get((int) (Math.random() * animals.size()));
    }
}
