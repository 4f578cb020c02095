/*
 * Builds one list row per ItemLatest, showing its title, its category name in bold, and its date
 * with the month part turned into a three-letter name. The date is split on dashes, the middle
 * part is matched against number, short and full month forms, and the three parts are joined back
 * with dashes. Rows reuse a ViewHolder kept as the view's tag.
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
import java.util.StringTokenizer;

public class Adapter_Latest extends ArrayAdapter<ItemLatest> {

	/**
	 * Target names for the month conversion below; each matching branch replaces the month part
	 * with one of these.
	 */
	String jan = "Jan";
	String feb = "Feb";
	String mar = "Mar";
	String apr = "Apr";
	String maymonth = "May";
	String june = "Jun";
	String july = "Jul";
	String august = "Aug";
	String september = "Sep";
	String october = "Oct";
	String november = "Nov";
	String december = "Dec";
	private ItemLatest objLatestBean;

	private Activity activity;

	private List<ItemLatest> itemsLatest;
	private int row;

	public Adapter_Latest(Activity act, int row, List<ItemLatest> arrayList,int columnWidth) {
		super(act, row, arrayList);
		this.activity = act;
		this.row = row;
		this.itemsLatest = arrayList;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Positions outside the list return the view unchanged, so a recycled row keeps the
		// previous item's text.
		if ((itemsLatest == null) || ((position + 1) > itemsLatest.size()))
			return view;

		objLatestBean = itemsLatest.get(position);

		holder.txt_newsheadinglatest = view
				.findViewById(R.id.txt_newslistheadinglatest);
		holder.txt_newsdatelatest = view
				.findViewById(R.id.txt_newslistdatelatest);

		holder.txt_newslistcategorylatest = view.findViewById(R.id.txt_newslistcategorylatest);
		holder.txt_newsheadinglatest.setText(objLatestBean
				.getResTitle().toString());
		// The name sits inside bold markup after two spaces, and Html.fromHtml renders any markup
		// the name itself carries.
		holder.txt_newslistcategorylatest.setText(Html.fromHtml("<b>  "+objLatestBean.getCategoryName().toString()+"</b>"));
		
	
		
		
		
		String myDate =objLatestBean.getResDate().toString();	
	

		// Split the dash-separated date and replace the month by its short name
		 StringTokenizer tokens = new StringTokenizer(myDate,"-");
		   String year =""; 
		   String month ="";
		   String date ="";
		  // A date with fewer than three dash-separated parts leaves the missing parts empty,
		  // e.g. "2026-12" gives "2026-Dec-".
		  if(tokens.hasMoreTokens())
		  {
			  // StringTokenizer skips empty pieces, so two dashes in a row shift the parts left:
			  // the day lands in the month slot and the day is left empty.
			  year= tokens.nextToken();
			  month= tokens.hasMoreTokens() ? tokens.nextToken() : "";
			  date= tokens.hasMoreTokens() ? tokens.nextToken() : "";
		  }
		  
			// A month matches as a two-digit number or as a short or full name, with case ignored
			// for names; anything else, such as 1 without a leading zero or 13, is kept as given.
			// For example a month part of 03 becomes Mar.
			if ("01".equals(month) || month.equalsIgnoreCase("Jan") || month.equalsIgnoreCase("January")) {

				month = jan;
			} else if ("02".equals(month) || month.equalsIgnoreCase("Feb") ||  month.equalsIgnoreCase("February")) {
				month = feb;
			} else if ("03".equals(month) || month.equalsIgnoreCase("Mar") ||   month.equalsIgnoreCase("March")) {
				month = mar;
			} else if ("04".equals(month) || month.equalsIgnoreCase("Apr") ||  month.equalsIgnoreCase("April")) {
				month = apr;

			} else if ("05".equals(month) || month.equalsIgnoreCase("May") || month.equalsIgnoreCase("May")) {
				month = maymonth;
			} else if ("06".equals(month) || month.equalsIgnoreCase("Jun") || month.equalsIgnoreCase("June")) {
				month = june;
			}

			else if ("07".equals(month) || month.equalsIgnoreCase("Jul")  || month.equalsIgnoreCase("July")) {
				month = july;
			}

			else if ("08".equals(month) || month.equalsIgnoreCase("Aug") ||  month.equalsIgnoreCase("August")) {
				month = august;
			} else if ("09".equals(month) || month.equalsIgnoreCase("Sep") ||   month.equalsIgnoreCase("September")) {
				month = september;
			} else if ("10".equals(month) || month.equalsIgnoreCase("Oct") ||   month.equalsIgnoreCase("October")) {
				month = october;
			} else if ("11".equals(month) || month.equalsIgnoreCase("Nov")  ||  month.equalsIgnoreCase("November")) {
				month = november;
			} else if ("12".equals(month) || month.equalsIgnoreCase("Dec")  ||   month.equalsIgnoreCase("December")) {
				month = december;
			}

		  
		// The parts are always joined with two dashes, so an empty date value yields just the two
		// dashes.
		String date1 = year+"-"+month+"-"+date ;

			 holder.txt_newsdatelatest.setText(Html.fromHtml("<b>  "+date1+"</b>"));
		
		
		
		

		return view;
	}

	public class ViewHolder {
		public TextView txt_newsheadinglatest;
		public TextView txt_newsdatelatest;
		public TextView txt_newslistcategorylatest;
	}

}
