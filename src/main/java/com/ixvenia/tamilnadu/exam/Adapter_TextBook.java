/*
 * Shows one list row per ItemTextBook, putting only its subject into a single text view; rows are
 * recycled through a ViewHolder kept as the view's tag.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class Adapter_TextBook extends ArrayAdapter<ItemTextBook> {

	private ItemTextBook objTextBookBean;

	private Activity activity;

	private List<ItemTextBook> itemsTextBook;
	private int row;

	public Adapter_TextBook(Activity act, int row, List<ItemTextBook> arrayList,int columnWidth) {
		super(act, row, arrayList);
		this.activity = act;
		this.row = row;
		this.itemsTextBook = arrayList;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder holder;
		// Without a row to recycle, the layout is inflated without a parent and given a new
		// holder; a recycled row brings its holder back through getTag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// A position past the end of the list returns the row untouched, keeping any earlier
		// subject text.
		if ((itemsTextBook == null) || ((position + 1) > itemsTextBook.size()))
			return view;

		objTextBookBean = itemsTextBook.get(position);

		holder.txt_newsheadinglatest = view
				.findViewById(R.id.txt_newslistheadinglatest);
		
		holder.txt_newsheadinglatest.setText(objTextBookBean.getSubject().toString());
		

		return view;
	}

	public class ViewHolder {
		public TextView txt_newsheadinglatest;
		
	}

}
