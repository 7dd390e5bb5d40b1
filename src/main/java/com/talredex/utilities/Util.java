/*
 * Holds static helpers for validating form input, converting date and time text, and common
 * Android UI tasks such as dialogs, toasts, image loading, downloads, list sizing and expandable
 * text. Each validator checks a string against a fixed order of rules, shows at most one error
 * dialog for the first rule that fails, and returns false; the dialog goes to whatever activity
 * BaseActivity.baseAppCompatActivity refers to at call time, and callers get only the boolean.
 * Several name validators share isNumeric and checkStringsContainsOnlySpecialChar to reject text
 * made only of digits or only of punctuation. The two conversion helpers parse with
 * SimpleDateFormat in the default locale and time zone and catch their own errors, returning a
 * default value. makeTextViewResizable and addClickablePartTextViewResizable call each other
 * through click handlers, toggling a TextView between a shortened view and its full text, which is
 * kept in the view's tag.
 */
package com.talredex.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * @description: Utility class is use to do some thing like Print log and
 * make dialog box etc…etc
 */

public class Util {
    private static NotificationManager mNotificationManager;
    private static Bundle bundle;
    private static String phoneNumberValue;

    /**
     * Matches the whole input against Android's EMAIL_ADDRESS pattern. An empty string fails the
     * pattern, so it takes the first branch and gets the enter-email message rather than the
     * invalid-format one; any other non-matching text gets error_invalid_email. The returned value
     * is the pattern result, and the dialog is only a side effect.
     */
    public static boolean isEmailValid(CharSequence email) {
        boolean isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        if (!isValid) {
            if (TextUtils.isEmpty(email)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.enter_email);
            } else {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.error_invalid_email);
            }
        } else {
            if (TextUtils.isEmpty(email)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.enter_email);
            }
        }
        return isValid;
    }

    /**
     * Function validate the password
     *
     * @param password
     * @return boolean value true if valid
     */
    public static boolean isValidPassword(String password) {
        // Rules run in this order and stop at the first failure: non-empty but under 6 characters
        // after trimming, over 30 characters after trimming, then empty. Trimmed lengths 6 to 30
        // pass, so "abc12" (5) fails and a 30-character password passes. A string of only spaces
        // is not empty, trims to length 0 and gets the length message, not the empty one.
        boolean isMatch = false;
        if (!TextUtils.isEmpty(password) && password.trim().length() < 6) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.password_must_error_msg);
        } else if (password.trim().length() > 30) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.password_must_error_msg);
        } else if (TextUtils.isEmpty(password)) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.password_error_msg);
        } else {
            isMatch = true;
        }
        return isMatch;
    }

    /**
     * Uses the same length rules and order as isValidPassword, with only the empty-input message
     * different; the 6 and 30 limits are written out separately in both methods.
     */
    public static boolean isValidNewPassword(String password) {
        boolean isMatch = false;
        if (!TextUtils.isEmpty(password) && password.trim().length() < 6) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.password_must_error_msg);
        } else if (password.trim().length() > 30) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.password_must_error_msg);
        } else if (TextUtils.isEmpty(password)) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_new_pass);
        } else {
            isMatch = true;
        }
        return isMatch;


    }

    /**
     * Treats the password as optional: an empty or all-space value passes, and only a trimmed
     * length of 1 to 5 fails. For example "" and "secret" pass while "abc" fails. No upper limit
     * is checked here.
     */
    public static boolean isValidPasswordIfPasswordValue(String password) {
        boolean isMatch = true;
        if (password.trim().length() > 0 && password.trim().length() < 6) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.password_must_error_msg);
            isMatch = false;
        }
        return isMatch;
    }

    public static boolean isValidPrice(String price) {

        // Emptiness is judged on the trimmed text but the length limit on the raw text, so
        // surrounding spaces count toward the 6-character limit: "123456" passes, while "1234567"
        // and " 12345 " (7 with the spaces) fail. The text is not checked for being a number.
        boolean isMatch = false;

        if (price.trim().length() <= 0) {

            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_Regular_Price);

        } else if (price.length() > 6) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_length_dish_price);

        } else {
            isMatch = true;
        }
        return isMatch;
    }

    public static boolean isValidToTExperience(String Experience) {

        // Only rejects text that is empty after trimming; any other content, numeric or not,
        // passes.
        boolean isMatch = false;

        if (Experience.trim().length() <= 0) {

            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_tot_experience);

        } else {
            isMatch = true;
        }
        return isMatch;
    }

    public static boolean isValidCode(String code) {
        // Same empty-after-trim rule as isValidToTExperience, with its own message.
        boolean isMatch = false;
        if (code.trim().length() <= 0) {

            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_code);

        } else {
            isMatch = true;
        }
        return isMatch;
    }

    public static boolean isValidpercent(String percent) {
        // Same empty-after-trim rule again; the value is not checked for being a number or for a
        // range.
        boolean isMatch = false;
        if (percent.trim().length() <= 0) {

            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_percent);

        } else {
            isMatch = true;
        }
        return isMatch;
    }

    public static boolean validateEditText(Activity activity, String text, int emptyMsg, int numMsg) {
        // Passes only non-empty text that does not parse as a long. The message ids come from the
        // caller, so one method serves many fields: "42" shows numMsg, "" shows emptyMsg, and
        // "4.2" or "12ab" pass because isNumeric rejects them.
        boolean isValidate = false;
        if (!TextUtils.isEmpty(text)) {
            if (isNumeric(text)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, numMsg);
            } else {
                isValidate = true;
            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, emptyMsg);
        }
        return isValidate;
    }


        public static String convertDateFormat(String fromString, String sourceFormat, String destFormat){
            // Parses fromString with sourceFormat, defaulting to "yyyy-MM-dd HH:mm:ss" when null,
            // and prints it again with destFormat, or with sourceFormat when destFormat is null or
            // empty. Both patterns use the same default locale and time zone, so no zone shift
            // happens. For example, source "HH:mm" with dest "hh:mm a" turns "14:05" into "02:05
            // PM" in an English locale. Null or empty input, or a parse failure, yields "".
            String strDate = "";
        try {
            if (!TextUtils.isEmpty(fromString)) {
                if (sourceFormat == null) {
                    sourceFormat = "yyyy-MM-dd HH:mm:ss";
                }
                SimpleDateFormat formatter = new SimpleDateFormat(sourceFormat);
                long strtrDate = 0;
                // parse reads from the start of the string and ignores trailing text, so "14:05
                // extra" parses the same as "14:05"; text that does not start with the pattern
                // throws ParseException, which is caught below.
                strtrDate = formatter.parse(fromString).getTime();
                Date netDate = (new Date());
                netDate.setTime(strtrDate);
                // This format with sourceFormat is the result when no destination pattern is
                // given. The round trip through Date also normalizes lenient input, so with
                // "HH:mm" a minute of 75 comes out as the next hour plus 15.
                strDate = formatter.format(netDate);
                if (destFormat != null && !destFormat.isEmpty()) {
                    formatter = new SimpleDateFormat(destFormat);
                    strDate = formatter.format(netDate);
                }
            } else {
                strDate="";

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
            return strDate;
        }
    /**
     * Reads a time in sourceFormat, defaulting to "yyyy-MM-dd HH:mm:ss", shifts it by the device
     * zone offset, and prints it with destFormat when one is given.
     */
    public static String convertUTCTimeToLocal(String fromString, String sourceFormat, String destFormat) {
        // Starts as null, so unlike convertDateFormat a null input or a parse failure returns null
        // rather than an empty string, and callers have to handle null.
        String strDate = null;
        try {
            if (sourceFormat == null) {
                sourceFormat = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat formatter = new SimpleDateFormat(sourceFormat);
            // Parsing and formatting both use the default time zone, so adding the zone offset
            // shifts the printed wall-clock time by that offset. With an offset of +05:30, a
            // parsed 10:00 is formatted as 15:30. The offset includes daylight saving.
            long strtrDate = formatter.parse(fromString).getTime();
            strtrDate += TimeZone.getDefault().getOffset(strtrDate);
            Date netDate = (new Date());
            netDate.setTime(strtrDate);
            // Formatting with sourceFormat first means that an empty or null destFormat still
            // returns the shifted time in the input's own pattern.
            strDate = formatter.format(netDate);

            if (destFormat != null && !destFormat.isEmpty()) {
                formatter = new SimpleDateFormat(destFormat);
                strDate = formatter.format(netDate);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Applies the same ordered checks and the same first-name message ids as validateFName,
     * including the Config.MAXLENGTHOFFIRSTNAME limit, so restaurant names share the first-name
     * limits and wording.
     */
    public static boolean valRestaurantName(String editText) {
        boolean isMatch = false;
        if (!TextUtils.isEmpty(editText)) {
            if (editText.trim().length() < 3) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.first_name_error_msg);
            } else if (checkStringsContainsOnlySpecialChar(editText)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.first_name_only_special_msg);
            } else if(isNumeric(editText)){
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.first_name_only_numeric_msg);
            }else if (editText.trim().length() > Config.MAXLENGTHOFFIRSTNAME) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.first_name_error_msg_max);
            }else{
                isMatch = true;
            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_first_name_empty);
        }
        return isMatch;
    }


    /**
     * Function validate first name
     *
     * @param editText
     * @return boolean
     */

    public static boolean validateFName(String editText) {
        // Checks run in order and stop at the first failure: null or empty, trimmed length under
        // 3, only punctuation, parses as a long, trimmed length over Config.MAXLENGTHOFFIRSTNAME.
        // Because the length check comes first, "12" gets the too-short message while "123" gets
        // the numeric one, and "!!" is reported as too short rather than as special characters.
        boolean isMatch = false;
        if (!TextUtils.isEmpty(editText)) {
            if (editText.trim().length() < 3) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.first_name_error_msg);
            } else if (checkStringsContainsOnlySpecialChar(editText)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.first_name_only_special_msg);
            } else if(isNumeric(editText)){
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.first_name_only_numeric_msg);
            }else if (editText.trim().length() > Config.MAXLENGTHOFFIRSTNAME) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.first_name_error_msg_max);
            }else{
                isMatch = true;
            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_first_name_empty);
        }
        return isMatch;
    }

    /**
     * Same ordered rules as validateFName, including the Config.MAXLENGTHOFFIRSTNAME upper limit,
     * with dish-name messages.
     */
    public static boolean validateDishName(String editText) {
        boolean isMatch = false;
        if (!TextUtils.isEmpty(editText)) {
            if (editText.trim().length() < 3) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.dish_name_error_msg);
            } else if (checkStringsContainsOnlySpecialChar(editText)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.dish_name_only_special_msg);
            } else if(isNumeric(editText)){
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.dish_name_only_numeric_msg);
            }else if (editText.trim().length() > Config.MAXLENGTHOFFIRSTNAME) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.dish_name_error_msg_max);
            }else{
                isMatch = true;
            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_dish_name_empty);
        }
        return isMatch;
    }

    /**
     * Only requires at least 3 characters after trimming; digits and punctuation are accepted, so
     * "123" passes here though it would fail validateDishName.
     */
    public static boolean validateIngredients(String editText) {
        boolean isMatch = false;
        if (!TextUtils.isEmpty(editText)) {
            if (editText.trim().length() < 3) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.ingredients_name_error_msg);
            } else {
                isMatch = true;
            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_ingredients_name_empty);
        }
        return isMatch;
    }

    /**
     * Function validate last name
     *
     * @param editText
     * @return boolean
     */
    public static boolean validateLName(String editText) {
        // Runs the content checks before the length checks, the reverse of validateFName, so "12"
        // is reported as numeric here, not as too short. The upper limit is a fixed 20 trimmed
        // characters rather than the Config value.
        boolean isMatch = false;
        if (!TextUtils.isEmpty(editText)) {
            if (checkStringsContainsOnlySpecialChar(editText)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.last_name_only_special_msg);
            } else if(isNumeric(editText)){
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.last_name_only_numeric_msg);
            } else if (editText.trim().length() < 3) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.last_name_error_msg_min);
            } else if (editText.trim().length() > 20) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.last_name_error_msg_max);
            } else {
                isMatch = true;
            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.empty_lastname);
        }
        return isMatch;
    }

    public static boolean validateUserName(String editText) {
        // Has no separate empty check: empty or all-space input trims to length 0 and gets the
        // too-short message. Otherwise it uses the same order and limits as validateFName.
        boolean isMatch = false;
        if (editText.trim().length() < 3) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.user_name_error_msg);
        } else if (checkStringsContainsOnlySpecialChar(editText)) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.user_name_only_special_msg);
        } else if(isNumeric(editText)){
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.user_name_only_numeric_msg);
        }else if (editText.trim().length() > Config.MAXLENGTHOFFIRSTNAME) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.user_name_error_msg_max);
        } else{
            isMatch = true;
        }
        return isMatch;
    }

    /**
     * Function Validate Phone Number
     *
     * @param phoneNumber
     * @return boolean
     */
    public static boolean isValidMobileNumber(String phoneNumber) {
        // Emptiness is tested on the raw string, the length on the trimmed one (7 to 15
        // characters), and the pattern on the raw string. So "   " is not empty and fails as too
        // short, and "12345" fails as too short before any pattern check.
        boolean isMatch = false;
        if (!phoneNumber.isEmpty()) {
            if (phoneNumber.trim().length() > 15) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.phone_max_length_err_msg);
            } else if (phoneNumber.trim().length() < 7) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.phone_num_error_msg);
            } else if(!isValidMobile(phoneNumber)){
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.error_phoneno_pattern_not_matches);
       } else{
                isMatch = true;
            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_phone_no);
        }
        return isMatch;
    }
    /**
     * Uses Android's PHONE pattern on the whole string, which accepts digits with separators such
     * as spaces, dashes, dots, parentheses and a leading plus.
     */
    public static boolean isValidMobile(String phone) {
        return android.util.Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Function Validate if Phone No contains
     *
     * @param phoneNumber
     * @return boolean value if valid true
     */
    public static boolean isValidMobileNumberIf(String phoneNumber) {
        // Treats the number as optional: an empty string passes with no dialog. A non-empty value
        // passes only if it parses as a long and its trimmed length is at least 15, so a 10-digit
        // number fails, and "123 456" fails the numeric test because of the space.
        boolean isMatch = true;
        if (!phoneNumber.isEmpty()) {
            if (!isNumeric(phoneNumber) || phoneNumber.trim().length() < 15) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.phone_num_error_msg);
                isMatch = false;
            }
        }
        return isMatch;

    }

    /**
     * Function Check if String contains only Special Character
     *
     * @param textStr
     * @return boolean
     */
    public static boolean checkStringsContainsOnlySpecialChar(String textStr) {


        // The pattern is one character class followed by +, and String.matches needs the whole
        // string to match, so the result is true only when every character is one of the
        // punctuation marks in the class, such as ! @ # $ % and brackets. Letters, digits and
        // spaces make it false, so "@@@" is true while "a@" and "@ @" are false. An empty string
        // is false because + needs at least one character.
        boolean isMatch = false;

        try {
            isMatch = textStr.matches("["
                    + "/^[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]*$/" + "]+");

        } catch (Exception e) {
            // Calling matches on a null argument throws NullPointerException, which is caught
            // here, so null returns false.
            e.printStackTrace();
        }

        return isMatch;
    }

    /**
     * Function Check if String contains Numeric digit Only
     *
     * @param strNum
     * @return boolean
     */
    public static boolean isNumeric(String strNum) {

        // Numeric means parseable by Long.parseLong: an optional leading + or - and decimal digits
        // only, within the long range. So "42" and "-7" are numeric, while "4.2", " 42", "" and
        // null are not, and a 20-digit string overflows and is also reported as not numeric.
        try {
            long Num = Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    /**
     * Function validate first value of the edit miles
     *
     * @param miles
     * @return boolean value true if valid
     */
    public static boolean validateMiles(String miles) {
        // Tests the raw string, so a value of only spaces counts as entered and passes.
        boolean isMatch = false;
        if (miles.isEmpty()) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_miles);
        } else {
            isMatch = true;
        }
        return isMatch;
    }

    /**
     * Function validate first value of the checkbox terms and conditions
     *
     * @param selectedPolicies
     * @return boolean value true if valid
     */
    public static boolean isSelectedTerms(String selectedPolicies) {
        // Compares against the exact text "false"; any other string, including "true", "" or
        // "False", passes.
        boolean isMatch = false;
        if (selectedPolicies.equals("false")) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_policy);
        } else {
            isMatch = true;

        }
        return isMatch;

    }

    public static boolean validateAddress(String address) {
        // Requires at least 3 characters after trimming; there is no upper limit and no check of
        // content.
        boolean isMatch = false;
        if (address.trim().length() < 3) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.address_error_msg);
        } else {
            isMatch = true;
        }
        return isMatch;
    }

    public static boolean validateSubject(String subject) {
        boolean isMatch = false;
        // Empty raw text gets the no-subject message; whitespace-only text or 1 to 2 trimmed
        // characters get the length message, so "  " is reported as too short.
        if (!subject.isEmpty()) {
            if (subject.trim().length() < 3) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.error_subject_length_max);
            } else {
                isMatch = true;
            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_no_subject);
        }
        return isMatch;
    }

    public static boolean validateDescription(String description) {
        boolean isMatch = false;
        // Same two-step rule as validateSubject: the raw-empty check first, then at least 3
        // trimmed characters.
        if (!description.isEmpty()) {
            if (description.trim().length() < 3) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.error_des_length_max);
            } else {
                isMatch = true;
            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.erroe_no_description);
        }
        return isMatch;
    }

    public static boolean validateSearchItem(String query) {
        // trim drops leading and trailing characters up to the space code, so a query of only
        // spaces or tabs fails; one visible character is enough.
        boolean isMatch = false;
        if (query.trim().length() < 1) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_no_serch_value);
        } else {
            isMatch = true;
        }
        return isMatch;
    }

    public static boolean validateCity(String city) {
        // Requires at least 3 characters after trimming; letters, digits and punctuation are all
        // accepted.
        boolean isMatch = false;
        if (city.trim().length() < 3) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.city_error_msg);
        } else {
            isMatch = true;
        }
        return isMatch;
    }

    public static boolean validateRating(String rating) {
        boolean isMatch = false;
        if (rating.trim().length() < 0) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.error_rating);
        } else {
            isMatch = true;
        }
        return isMatch;
    }

    public static boolean validateZipCode(String zipCode) {
        // Accepts 3 to 12 characters after trimming, of any kind, so letters and dashes are
        // allowed. Null or empty input gets the empty message.
        boolean isMatch = false;
        try {
            if (!TextUtils.isEmpty(zipCode)) {
                if (zipCode.trim().length() < 3) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(
                            R.string.app_name, R.string.zipCode_error_min_msg);
                } else if (zipCode.trim().length() > 12) {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(
                            R.string.app_name, R.string.zipCode_error_max_msg);
                } else {
                    isMatch = true;
                }
            } else {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.zipCode_error_msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMatch;
    }

    public static boolean validateDOB(String date) {
        // Only checks that the trimmed text has at least 3 characters; the date itself is not
        // parsed.
        boolean isMatch = false;
        if (date.trim().length() < 3) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.dob_error_msg);
        } else {
            isMatch = true;
        }
        return isMatch;
    }
    public static boolean validateDate(String date) {
        // Only null fails; an empty string passes, so a caller that stores "" for an unset date
        // gets true.
        boolean isMatch = false;
        if (date == null) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_start_date);
        } else {
            isMatch = true;
        }
        return isMatch;
    }

    public static boolean compareDate(String fDate, String sDate) {
        // The start is checked for null before the end, so when both are missing only the
        // start-date message shows. A ParseException is caught with no dialog, and the method
        // returns false.
        boolean isMatch = false;
        if (fDate == null) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_start_date);
        } else if (sDate == null) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_end_date);
        } else {
            try {
                // Both dates must be "yyyy-MM-dd". The formatter is lenient by default, so an
                // out-of-range day such as 32 rolls into the next month instead of failing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date1 = null;
                date1 = sdf.parse(fDate);
                Date date2 = sdf.parse(sDate);
                // A result of zero or more means the end is on or after the start, so equal dates
                // pass.
                if (date2.compareTo(date1) >= 0) {
                    isMatch = true;
                } else {
                    BaseActivity.baseAppCompatActivity.displayErrorDialog(
                            R.string.app_name, R.string.end_date_must_greater_to_end_date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        return isMatch;
    }
    public static boolean compareTime(String strTime, String endTime) {
        // TextUtils.isEmpty treats null and "" alike, so either gives the missing-time message,
        // with the start time checked first.
        boolean isMatch = false;
        if (TextUtils.isEmpty(strTime)) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_srt_time);
        } else if (TextUtils.isEmpty(endTime)) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.enter_end_time);
        } else {
            // Compares the "hh:mm AM" text that the time picker writes as times of day. Equal
            // times pass.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.US);
            int result = sdf.parse(strTime, new ParsePosition(0)).compareTo(sdf.parse(endTime, new ParsePosition(0)));
            // A result of zero or less means the start is earlier or equal; for example "09:30 AM"
            // against "05:00 PM" compares 09:30 with 17:00 and passes.
            if (result <= 0) {
                isMatch = true;
            } else {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.end_time_must_greater_to_start_time);
            }
        }
        return isMatch;
    }

    public static boolean checktimings(String strTime, String endTime) {
        // Makes the same comparison as compareTime with the same "hh:mm aa" US pattern, but there
        // is no emptiness check, and empty, null or unparseable input is caught and returns false
        // with no dialog. Both inputs are written to the debug log first.
        boolean isMatch = false;
        Util.showLog("time fst", strTime + "   " + endTime);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa", Locale.US);
            Date date1 = sdf.parse(strTime);
            Date date2 = sdf.parse(endTime);

            // Only a start strictly after the end fails; equal times pass.
            if (date1.compareTo(date2) > 0) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.end_time_must_greater_to_start_time);
            } else {
                isMatch = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isMatch;
    }

    public static boolean checkHourMintimings(String strTime, String endTime) {
        // Reads 24-hour "HH:mm" text and requires the start to be strictly before the end, so
        // equal times fail here, unlike in checktimings. Times are compared within a single day:
        // "23:30" to "00:30" fails because no wrap past midnight is applied. Unparseable text
        // shows the same end-time message and returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date startTimed = sdf.parse(strTime);
            Date endTimed = sdf.parse(endTime);
            if (startTimed.before(endTimed)) {
                return true;
            } else {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.end_time_must_greater_to_start_time);
                return false;

            }
        } catch (ParseException e) {
            e.printStackTrace();
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.end_time_must_greater_to_start_time);
        }
        return false;
    }

    public static void showLog(String TAG, String text) {

        Log.d(TAG, text);

    }

    public static boolean isInterentAvaliable(Context contex, boolean showAlert) {
        // Returns true only when there is an active network that reports both available and
        // connected. With showAlert true, a failed check also shows the connectivity dialog; the
        // result is returned either way.
        boolean status = false;
        ConnectivityManager conMgr = (ConnectivityManager) contex
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            status = true;

        }
        if (!status && showAlert) {
            AlertForInternet(contex);
        }
        return status;
    }

    public static void AlertForInternet(Context contex) {

        // The dialog is built on the passed context, but pressing OK dismisses the loading dialog
        // held by BaseActivity.baseAppCompatActivity, which may be a different activity from the
        // one passed in.
        AlertDialog.Builder builder = new AlertDialog.Builder(contex);
        builder.setMessage("Not able to connect. Kindly check your network and try again.");
        builder.setTitle("Net conectivity error");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                BaseActivity.baseAppCompatActivity.dismissLoadingDialog();
            }
        });
        builder.show();

    }

    public static void ShowToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    public static void loadImage(Context mContext, String url, int placeId, ImageView imgView) {
        // With a null or empty url Glide is not called at all, so the view keeps whatever image it
        // had. Otherwise the same resource id is shown while loading and on failure, and the
        // request gets Glide's highest priority.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(mContext).load(url)
                    .priority(Priority.IMMEDIATE)
                    .placeholder(placeId)
                    .error(placeId)
                    .into(imgView);
        }
    }

    public static boolean isValidSignature(FragmentActivity activity, String signpath) {
        // Fails only for a null or empty path; the path is not checked for an existing file.
        boolean isMatch = true;
        if (TextUtils.isEmpty(signpath)) {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.empty_signature);
            isMatch = false;
        }

        return isMatch;
    }


    public static boolean isConfirmPassword(String mainPassword, String conPassword) {
        // Checks the confirmation field for emptiness first, then compares it with equals, which
        // is exact and case-sensitive with no trimming, so "abc " does not confirm "abc". An empty
        // main password is not checked here.
        boolean isMatch = false;
        if (!TextUtils.isEmpty(conPassword)) {
            if (!conPassword.equals(mainPassword)) {
                BaseActivity.baseAppCompatActivity.displayErrorDialog(
                        R.string.app_name, R.string.error_password_not_match);
            } else {
                isMatch = true;

            }
        } else {
            BaseActivity.baseAppCompatActivity.displayErrorDialog(
                    R.string.app_name, R.string.con_password_error_msg);
        }
        return isMatch;
    }

    public static String ProviderFormatedName(String firstName, String lastName, String address) {
        // Joins the parts with a space and a comma, skipping a null or empty last name or address:
        // first "F", last "L", address "X" gives "F L, X", and with no last name it gives "F, X".
        // firstName is used as it is.
        String formatedName = firstName;
        if (!TextUtils.isEmpty(lastName)) {
            formatedName += " " + lastName;
        }
        if (!TextUtils.isEmpty(address)) {
            formatedName += ", " + address;
        }
        return formatedName;

    }

    public static String formatPhoneNumber(String phoneNum) {
        // Works only for exactly 15 characters; any other length, null or empty returns "". Three
        // insertions count from the end of the growing string: "-" before the last 4, ") " before
        // the last 8, then "(" before the last 13.
        String formatedNumber = "";
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 15) {
            // Traced on "AAAAABBBCCCDDDD": this step gives "AAAAABBBCCC-DDDD", the next "AAAAABBB)
            // CCC-DDDD", and the last "AAAAA(BBB) CCC-DDDD".
            formatedNumber = phoneNum.substring(0, phoneNum.length() - 4) + "-" +
                    phoneNum.substring(phoneNum.length() - 4, phoneNum.length());

            formatedNumber = formatedNumber.substring(0, formatedNumber.length() - 8) + ") " +
                    formatedNumber.substring(formatedNumber.length() - 8, formatedNumber.length());

            formatedNumber = formatedNumber.substring(0, formatedNumber.length() - 13) + "(" +
                    formatedNumber.substring(formatedNumber.length() - 13, formatedNumber.length());
        }
        return formatedNumber;

    }

    public static synchronized void downloadFile(Context mContext, String imgUrl, String fileName,String title,String message) {
        // Queues a download of the URL into the public Downloads directory under fileName, allowed
        // on Wi-Fi or mobile data but not while roaming, with title and message shown for the
        // download, then opens the system downloads screen. The method is synchronized on the Util
        // class, so concurrent calls enqueue one at a time. DownloadManager.Request accepts only
        // HTTP and HTTPS URIs and throws IllegalArgumentException otherwise; that exception is not
        // caught here.
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        Uri downloadUri = Uri.parse(imgUrl);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(title)
                .setDescription(message)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue returns at once and the system service runs the download, so the downloads
        // screen opens without waiting for it.
        manager.enqueue(request);
        Intent intent = new Intent();
        intent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        mContext.startActivity(intent);
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {

        // Sets the ListView's layout height to the sum of every row's measured height plus the
        // dividers between rows, so all rows show without the list scrolling. For 3 rows of 100 px
        // and a 2 px divider, the height becomes 300 + 2 × 2 = 304. A null adapter leaves the list
        // unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            //  pre-condition
            return;
        }
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        View listItem = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convert view, so an adapter that
            // recycles it measures each row in the same view object; only the measured height is
            // kept from each pass.
            listItem = listAdapter.getView(i, listItem, listView);

            // Layout params must be set before measuring, otherwise no measured height is returned.
            if (i == 0)
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            // Get total height of all listitems.
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    //show more or show less
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        // The full text is stored in the view's tag only while the tag is empty, so later calls,
        // including those from the click handlers, restore the text from the first call; reusing
        // the view for other text needs the tag cleared first.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        // The work waits for the next global layout because it needs tv.getLayout() and line
        // counts, which exist only after layout. The listener removes itself on its first run, so
        // the text is shortened once per call of this method.
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                String text;
                int lineEndIndex;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                // maxLine 0 keeps the first line only. The cut point moves back by
                // expandText.length() - 1 so that the appended " " + expandText takes roughly the
                // place of the dropped characters: with "more..." (7 characters) and a line end of
                // 120, characters 0 to 113 are kept and " more..." is appended.
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    // LinkMovementMethod routes taps to the ClickableSpan added next; without it
                    // the link text would not respond.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    // The plain text is reparsed with Html.fromHtml before the link is added, so
                    // markup-like characters in it are read as HTML and line breaks collapse into
                    // spaces.
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    // Cuts at the end of line maxLine only when the text has at least that many
                    // lines; for example maxLine 3 cuts after the third line.
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    // Reached for a negative maxLine, as in the "less" state, or when the text has
                    // fewer lines than maxLine: the whole text is kept and " " + expandText is
                    // appended, so a short text still gets the link.
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Makes the first occurrence of spanableText clickable and returns the text with that span.
     * indexOf finds the earliest match, so if the body contains the same word, such as "less"
     * inside "unless", the span lands there rather than on the appended link. If the word is
     * absent, the text is returned with no link.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {


            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    // The two branches toggle. A tap on the collapsed link restores the full text
                    // from the tag and reruns with -1 and "less"; a tap on "less" restores it and
                    // collapses to 3 lines with "more...", whatever maxLine the first call used.
                    if (viewMore) {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -1, "less", false);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 3, "more...", true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }

    public static String errorUnableToConnectServer() {
        // Returns fixed English text rather than a string resource, so the message is not
        // localized.
        String errorMessage = "Unable to connect to server.";
        return errorMessage;
    }

    public static void noDataFound(FragmentActivity activity, String message) {
        // The dialog cannot be dismissed by Back or by tapping outside, so OK is the only way out,
        // and OK pops the top entry of the given activity's support fragment back stack.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.getSupportFragmentManager().popBackStack();
                    }
                })
                .show();
    }

    public static void generateNotification(Context context, Map<String, String> data, String title, String message) {
    }
}
