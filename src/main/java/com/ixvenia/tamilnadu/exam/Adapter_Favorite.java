/*
 * Fills one list row per favorite PojoResult, putting its title, category name and date into three
 * text views, with the category and date shown in bold after two spaces. Rows are recycled through
 * a ViewHolder stored as the view's tag.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class Adapter_Favorite extends ArrayAdapter<PojoResult> {

	private Activity activity;

	private List<PojoResult> itemsFavorite ;
	/**
	 * Holds only the item of the latest getView call and is overwritten for every row drawn.
	 */
	private PojoResult objFavoriteBean;
	private int row;

	public Adapter_Favorite(Activity act, int row, List<PojoResult> arrayList) {
		super(act, row, arrayList);
		this.activity = act;
		this.row = row;
		this.itemsFavorite = arrayList;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder holder;
		// With no row to recycle, the layout is inflated without a parent and a fresh holder is
		// attached as its tag; otherwise the holder saved earlier comes back through getTag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// A position past the end of the list returns the view untouched, so a recycled row keeps
		// the previous item's text.
		if ((itemsFavorite == null) || ((position + 1) > itemsFavorite.size()))
			return view;

		objFavoriteBean = itemsFavorite.get(position);

		holder.txt_newsheadingfav = view
				.findViewById(R.id.txt_newslistheadingfav);
		holder.txt_newslistcategoryfav = view.findViewById(R.id.txt_newslistcategoryfav);
		holder.txt_newsdatefav = view
				.findViewById(R.id.txt_newslistdatefav);


		holder.txt_newsheadingfav
				.setText(objFavoriteBean.getResTitle().toString());
		// The name is wrapped in bold markup, and Html.fromHtml also renders any markup the name
		// itself carries.
		holder.txt_newslistcategoryfav
				.setText(Html.fromHtml("<b>  "+objFavoriteBean.getResCatName().toString()+"</b>"));
		holder.txt_newsdatefav
				.setText(Html.fromHtml("<b>  "+objFavoriteBean.getResDate().toString()+"</b>"));

		return view;
	}

	public class ViewHolder {
		public TextView txt_newsheadingfav;
		public TextView txt_newsdatefav;
		public TextView txt_newslistcategoryfav;
	}

}
