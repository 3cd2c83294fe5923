/*
 * Adapts a list of Animal objects for a list view. Each row is a horizontal strip with the
 * animal's picture in a 100 by 80 box and its name in white 16-unit text beside it. getView builds
 * every row fresh through the inner AnimalView, and each position maps straight to a list index,
 * which also serves as the item ID.
 */
package com.valtarel.android.easyabc;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtarel.android.easyabc.model.Animal;

import java.util.List;

public class AnimalListAdapter extends BaseAdapter {

	Context context;
	List<Animal> animals;

	public AnimalListAdapter(Context context, List<Animal> animals) {
		this.context = context;
		this.animals = animals;
	}

	@Override
    public int getCount() {
	    return animals.size();
    }

	@Override
    public Animal getItem(int pos) {
	    return animals.get(pos);
    }

	@Override
    public long getItemId(int pos) {
	    return pos;
    }

	@Override
    public View getView(int pos, View convertView, ViewGroup parent) {
	    // pos must lie within the list, because List.get throws otherwise.
	    Animal animal = animals.get(pos);

	    return new AnimalView(this.context, animal.getImage(), animal.getName());
    }

	class AnimalView extends LinearLayout {
		public AnimalView(Context context, int resImage, String name) {
			super(context);

			this.setOrientation(HORIZONTAL);

			LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
					100, 80);

			// The name takes only the width it needs but shares the 80-pixel row height with the
			// image.
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 80);

			// holds the picture
			ImageView animalImage = new ImageView(context);
			animalImage.setMaxWidth(40);
			animalImage.setImageResource(resImage);
			addView(animalImage, imageParams);

			// holds the name
			TextView animalName = new TextView(context);
			animalName.setText(name);
			animalName.setTextSize(16);
			animalName.setTextColor(Color.WHITE);
			addView(animalName, textParams);
		}
	}

}
