/*
 * Computes an engineering cutoff mark from three typed subject marks and shows it in a text view.
 * All the work happens in the submit button's click listener, which is set up in onCreateView. It
 * first checks that every field holds non-blank text, then checks each mark's range. It then
 * either writes the cutoff or shows an alert dialog through the shared AlertDialogManager.
 */
package com.ixvenia.tamilnadu.exam;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class EnggCutoff extends Fragment {
	EditText physics, chemistry, maths;
	TextView cutoff;
	// -----ActionBar------
	private ActionBar actionBar;
	private Menu menu;

	Button btnSubmit;
	/**
	 * Holds the latest computed cutoff; it is overwritten on each valid submit and read nowhere
	 * else.
	 */
	double finalcutoff;
	// -----AlertBox-----
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Casts the host activity to MainActivity, so this fragment must be attached to that
		// activity or this line throws ClassCastException.
		actionBar = ((MainActivity) getActivity()).getActionBar();

		View view = inflater.inflate(R.layout.cutoffengg, container, false);

		physics = view.findViewById(R.id.physics);
		chemistry = view.findViewById(R.id.chemistry);
		maths = view.findViewById(R.id.maths);
		cutoff = view.findViewById(R.id.cutoff);
		btnSubmit = view.findViewById(R.id.btnSubmit);

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				String physicsvalue = physics.getText().toString();
				String chemistryvalue = chemistry.getText().toString();
				String mathsvalue = maths.getText().toString();

				// Blank or whitespace-only text counts as missing, and any missing field sends
				// control to the else branch. That branch reports only the first missing field, in
				// the order physics, chemistry, maths.
				if ((physicsvalue != null && physicsvalue.trim().length() > 0)
						&& (chemistryvalue != null && chemistryvalue.trim()
								.length() > 0)
						&& (mathsvalue != null && mathsvalue.trim().length() > 0)) {

					// A mark is valid from 0 up to but not including 201, so 200 and 200.5 pass
					// while 201 or -1 set this flag.
					Boolean mark_validate_error_flag = false;

					// Each mark is only parsed while the earlier ones are valid; a mark that is
					// not a number, such as a lone ".", counts as out of range.
					try {
						if (Double.parseDouble(physicsvalue) < 0
								|| Double.parseDouble(physicsvalue) >= 201) {
							mark_validate_error_flag = true;
						}
						if (!mark_validate_error_flag
								&& (Double.parseDouble(chemistryvalue) < 0
								|| Double.parseDouble(chemistryvalue) >= 201)) {
							mark_validate_error_flag = true;
						}
						if (!mark_validate_error_flag
								&& (Double.parseDouble(mathsvalue) < 0
								|| Double.parseDouble(mathsvalue) >= 201)) {
							mark_validate_error_flag = true;
						}
					} catch (NumberFormatException e) {
						mark_validate_error_flag = true;
					}

					if (!mark_validate_error_flag) {
						// Physics and chemistry each count a quarter and maths a half, giving a
						// range of 0 to 200; for example 180, 160 and 190 give 45 + 40 + 95 =
						// 180.0.
						finalcutoff = (Double.parseDouble(physicsvalue) / 4)
								+ (Double.parseDouble(chemistryvalue) / 4)
								+ (Double.parseDouble(mathsvalue) / 2);

						// String.valueOf on a double always prints a decimal part, so a cutoff of
						// 180 shows as "Your Cutoff is 180.0".
						cutoff.setText("Your Cutoff is "
								+ String.valueOf(finalcutoff));
					} else {

						alert.showAlertDialog(
								getActivity(),
								"Submission Error.",
								"Mark values should be between 0 and 200, Please correct it.",
								false);

					}

				} else {
					if (physicsvalue != null && physicsvalue.trim().length() != 0) {

						if (chemistryvalue != null
								&& chemistryvalue.trim().length() != 0) {

							if (mathsvalue == null
									|| mathsvalue.trim().length() == 0) {
								alert.showAlertDialog(getActivity(),
										"Submission Error.",
										"Please enter the Mark for Maths",
										false);
							}

						} else {
							alert.showAlertDialog(getActivity(),
									"Submission Error.",
									"Please enter the Mark for Chemistry",
									false);
						}

					} else {
						alert.showAlertDialog(getActivity(),
								"Submission Error.",
								"Please enter the Mark for Physics", false);
					}

				}

			}
		});

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().setTitle("Engineering Cutoff Calculator");
	}

	@Override
	public void onResume() {

		super.onResume();

	}
}
