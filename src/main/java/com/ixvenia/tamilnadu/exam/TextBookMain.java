/*
 * Presents eight textbook choices, one per class from 9 to 12 in English or Tamil medium. Each
 * choice opens TextBookSubjects with the class and medium sent as the string extras
 * TEXTBOOK_STANDARD and TEXTBOOK_MEDIUM. onViewCreated sets the activity title.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TextBookMain extends Fragment {

	private ActionBar actionBar;
	private Menu menu;
	ImageView image_sendmail;
	TextView class9english;
	TextView class9tamil;
	TextView class10english;
	TextView class10tamil;
	TextView class11english;
	TextView class11tamil;
	TextView class12english;
	TextView class12tamil;

	TextView class9title;
	TextView class10title;
	TextView class11title;
	TextView class12title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The cast requires the host activity to be a MainActivity; any other host throws
		// ClassCastException.
		actionBar = ((MainActivity) getActivity()).getActionBar();
		View rootView = inflater.inflate(R.layout.textbookmain, container,
				false);

		// Lets the fragment take part in the host's options menu.
		setHasOptionsMenu(true);
		// Every view ID must exist in the textbookmain layout; a missing one leaves the field
		// null, and setting its listener below fails.
		class9english = rootView.findViewById(R.id.class9english);
		class9tamil = rootView.findViewById(R.id.class9tamil);
		class10english = rootView.findViewById(R.id.class10english);
		class10tamil = rootView.findViewById(R.id.class10tamil);
		class11english = rootView.findViewById(R.id.class11english);
		class11tamil = rootView.findViewById(R.id.class11tamil);
		class12english = rootView.findViewById(R.id.class12english);
		class12tamil = rootView.findViewById(R.id.class12tamil);

		// Tapping class9english sends "Class 9" and "English". The other seven listeners differ
		// only in these two literal strings, which TextBookSubjects receives exactly as written.
		class9english.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), TextBookSubjects.class);
				intent.putExtra("TEXTBOOK_STANDARD", "Class 9");
				intent.putExtra("TEXTBOOK_MEDIUM", "English");
				startActivity(intent);
			}
		});
		// Tamil-medium choices send the literal "Tamil" as TEXTBOOK_MEDIUM.
		class9tamil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), TextBookSubjects.class);
				intent.putExtra("TEXTBOOK_STANDARD", "Class 9");
				intent.putExtra("TEXTBOOK_MEDIUM", "Tamil");
				startActivity(intent);
			}
		});

		// The Class 10 pair repeats the same pattern with "Class 10" as the standard.
		class10english.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), TextBookSubjects.class);
				intent.putExtra("TEXTBOOK_STANDARD", "Class 10");
				intent.putExtra("TEXTBOOK_MEDIUM", "English");
				startActivity(intent);
			}
		});

		class10tamil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), TextBookSubjects.class);
				intent.putExtra("TEXTBOOK_STANDARD", "Class 10");
				intent.putExtra("TEXTBOOK_MEDIUM", "Tamil");
				startActivity(intent);
			}
		});

		// The Class 11 pair follows the same pattern with "Class 11".
		class11english.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), TextBookSubjects.class);
				intent.putExtra("TEXTBOOK_STANDARD", "Class 11");
				intent.putExtra("TEXTBOOK_MEDIUM", "English");
				startActivity(intent);
			}
		});

		class11tamil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), TextBookSubjects.class);
				intent.putExtra("TEXTBOOK_STANDARD", "Class 11");
				intent.putExtra("TEXTBOOK_MEDIUM", "Tamil");
				startActivity(intent);
			}
		});

		// The Class 12 pair closes the set with "Class 12".
		class12english.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), TextBookSubjects.class);
				intent.putExtra("TEXTBOOK_STANDARD", "Class 12");
				intent.putExtra("TEXTBOOK_MEDIUM", "English");
				startActivity(intent);
			}
		});

		class12tamil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), TextBookSubjects.class);
				intent.putExtra("TEXTBOOK_STANDARD", "Class 12");
				intent.putExtra("TEXTBOOK_MEDIUM", "Tamil");
				startActivity(intent);
			}
		});

		// The listeners capture no per-call state, so the returned view stays usable until the
		// fragment's view is destroyed.
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs on each view creation, so returning to this fragment restores the title.
		getActivity().setTitle("Text Books Download");
	}

}
