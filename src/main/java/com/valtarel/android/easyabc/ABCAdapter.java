/*
 * Supplies the thumbnail strip for a Gallery, turning each data set entry into a 60 by 60 cell
 * that holds its image scaled to 50 by 50. At construction an ImageItem array pairs each image ID
 * with its data set index. getOriginalPosition maps a clicked gallery position back to that index,
 * so a caller can move another view to the same entry.
 */
package com.valtarel.android.easyabc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.valtarel.android.easyabc.model.DataSet;

public class ABCAdapter extends BaseAdapter {
	int mGalleryItemBackground;

	Context mContext;
	DataSet dataSet;
	ImageItem[] imageItems;

	public ABCAdapter(Context c, DataSet dataSet) {
		mContext = c;
		this.dataSet = dataSet;
		// Builds the array in data set order, so gallery position i holds entry i and getCount
		// equals the data set length.
		arrangeArray(false);

		TypedArray attr = c.obtainStyledAttributes(R.styleable.ABCAdapter);
		mGalleryItemBackground = attr.getResourceId(R.styleable.ABCAdapter_abcItemBackground, 0);
		attr.recycle();
	}

	private void arrangeArray(boolean reverse) {
		imageItems = new ImageItem[dataSet.getLength()];
		for (int i = 0; i < imageItems.length; i++) {
			if (reverse) {
				switch (i) {
				case 0:
					imageItems[i] = new ImageItem(dataSet.getImageID(i), i);
					break;
				default:
					imageItems[imageItems.length - i] = new ImageItem(dataSet
							.getImageID(i), i);
					break;
				}
			} else {
				imageItems[i] = new ImageItem(dataSet.getImageID(i), i);
			}

		}
	}

	public int getCount() {
		return imageItems.length;
	}

	public Object getItem(int position) {
		return dataSet.getImageID(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i = new ImageView(mContext);

		// Each call decodes the full resource again and scales it to 50 by 50 with filtering off.
		// CENTER_INSIDE keeps the whole image inside the 60 by 60 gallery cell.
		Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(),
				imageItems[position].imageID);

		Bitmap galleryImageItem = Bitmap.createScaledBitmap(bm, 50, 50, false);

		i.setImageBitmap(galleryImageItem);
		i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		i.setLayoutParams(new Gallery.LayoutParams(60, 60));
		i.setBackgroundResource(R.drawable.gallerybg);
		return i;
	}

	public int getOriginalPosition(int position) {
		return imageItems[position].originalPosition;
	}

	class ImageItem {
		public ImageItem(int imageID, int originalPosition) {
			this.imageID = imageID;
			this.originalPosition = originalPosition;
		}

		public int imageID;
		public int originalPosition;
	}

}
