/*
 * Robolectric tests that sign in as a user, a restaurant account or a guest and then drive the
 * contact-us, feedback and join-us forms and the blog list. Each test opens its screen, then waits
 * in shown until App.frame holds the expected fragment class. Form tests enter text with type and
 * fill. They check refusals with assertRefused, which expects a dialog and no toast, and sending
 * with submit, which expects one exact toast. A field found empty after sending shows the form was
 * reset. Both blog tests share readFirstArticle.
 */
package com.talredex;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talredex.ui.Cheffragments.blogListSection.ArticleFragment;
import com.talredex.ui.Cheffragments.blogListSection.BlogFragment;
import com.talredex.ui.Cheffragments.contactUsSec.ContactUsFragment;
import com.talredex.ui.foodiefragments.feedbackSec.FeedbackFragment;
import com.talredex.ui.foodiefragments.joinUsSec.JoinUsFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.talredex.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Contact us, feedback, join us and the blog, reached from the home screen's drawer, tiles and bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class WriteUsTest {

    @Test
    public void userSeesContactDetailsAndSendsAnInquiry() throws Exception {
        Activity home = App.login("user", "contact@example.com", "secret1");
        Fragment contact = drawer(home, R.string.contact_us, ContactUsFragment.class);
        // The phone is compared inside the await, so the email check below runs only once the
        // contact details are on screen.
        App.await(() -> text(contact, R.id.txt_Phone).equals("+91 11 4000 1234"));
        assertEquals("support@talredex.example", text(contact, R.id.txt_email));
        fill(contact, "Do you deliver on Sundays?");
        submit(contact, "Thank you, your inquiry has been sent");
        // An empty name after the success toast proves the form was cleared.
        assertEquals("", text(contact, R.id.et_name));
    }

    @Test
    public void restaurantContactFormChecksEachFieldBeforeSending() throws Exception {
        Activity home = App.login("restaurant", "contact.chef@example.com", "secret1");
        Fragment contact = drawer(home, R.string.contact_us, ContactUsFragment.class);
        // Waiting for a non-empty email makes the first submit happen on a loaded screen.
        App.await(() -> !text(contact, R.id.txt_email).isEmpty());
        // Each refusal names the first failing field: with all fields empty, the name error comes
        // first. Fields are then filled one by one, so each new message proves the field before it
        // passed.
        assertRefused(contact, R.string.user_name_error_msg);
        type(contact, R.id.et_name, "Ann Lee");
        // "ann@" has no domain, so the name passes and the email is refused.
        type(contact, R.id.et_email, "ann@");
        assertRefused(contact, R.string.error_invalid_email);
        type(contact, R.id.et_email, "ann@example.com");
        // Three digits are refused. The ten digits below pass, leaving only the empty message to
        // refuse.
        type(contact, R.id.et_phone, "123");
        assertRefused(contact, R.string.phone_num_error_msg);
        type(contact, R.id.et_phone, "9876543210");
        assertRefused(contact, R.string.erroe_no_description);
    }

    @Test
    public void guestSendsFeedbackButNotAnEmptyOne() throws Exception {
        Activity home = guestHome();
        Fragment feedback = drawer(home, R.string.feedback, FeedbackFragment.class);
        // Submitting with an empty feedback box is refused before any toast can appear.
        assertRefused(feedback, R.string.erroe_no_description);
        type(feedback, R.id.et_feedback, "Lovely food, quick delivery");
        submit(feedback, "Thank you for your feedback");
        assertEquals("", text(feedback, R.id.et_feedback));
    }

    @Test
    public void userAppliesToJoinFromTheDashboardTile() throws Exception {
        Activity home = App.login("user", "join@example.com", "secret1");
        RecyclerView tiles = home.findViewById(R.id.rv_category);
        // The tile's position is looked up by its label in dash_foodie_category, not fixed, so
        // reordering the tiles does not break the test.
        int joinUs = Arrays.asList(home.getResources().getStringArray(R.array.dash_foodie_category))
                .indexOf(home.getString(R.string.st_join_us));
        // The tile may be off screen; scrolling, then waiting for its view holder, guarantees a
        // view to click.
        tiles.scrollToPosition(joinUs);
        App.await(() -> tiles.findViewHolderForAdapterPosition(joinUs) != null);
        tiles.findViewHolderForAdapterPosition(joinUs).itemView.performClick();
        Fragment join = shown(home, JoinUsFragment.class);
        App.await(() -> text(join, R.id.txt_title).equals("Join our team"));
        fill(join, "I cook for parties");
        // fill leaves total experience empty, so that field is refused until "3" is typed.
        assertRefused(join, R.string.enter_tot_experience);
        type(join, R.id.et_totExp, "3");
        submit(join, "Thank you, your application has been sent");
        assertEquals("", text(join, R.id.et_totExp));
    }

    @Test
    public void userReadsAnArticleFromTheBlog() throws Exception {
        Activity home = App.login("user", "blog@example.com", "secret1");
        // Blogs is a top-level drawer entry, so App.drawer gets one label here against two for the
        // Write Us group.
        App.drawer(home, home.getString(R.string.blogs));
        Fragment blog = shown(home, BlogFragment.class);
        readFirstArticle(home, blog);
    }

    @Test
    public void guestOpensTheBlogFromTheBottomBar() throws Exception {
        Activity home = guestHome();
        home.findViewById(R.id.txt_blog).performClick();
        readFirstArticle(home, shown(home, BlogFragment.class));
    }

    private static void readFirstArticle(Activity home, Fragment blog) throws Exception {
        RecyclerView list = blog.getView().findViewById(R.id.rv_DishList);
        App.await(() -> list.getAdapter() != null);
        // Exactly three entries are expected. The unscrolled list's child 0 is the first entry.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Cooking for your neighbourhood", text(list.getChildAt(0), R.id.txt_blogTitle));
        list.getChildAt(0).findViewById(R.id.btn_ReadMore).performClick();
        Fragment article = shown(home, ArticleFragment.class);
        assertEquals("Cooking for your neighbourhood", text(article, R.id.txt_blogTitle));
        assertTrue(text(article, R.id.txt_des).startsWith("How home chefs"));
        // The image arrives as the "image" argument, and only the end of its path is checked.
        assertTrue(article.getArguments().getString("image").endsWith("/images/blog1.png"));
    }

    private static Activity guestHome() throws Exception {
        Activity loginType = App.launch();
        // Tapping the guest option on the login-type screen; App.follow(loginType) then gives the
        // home activity the guest tests use.
        loginType.findViewById(R.id.ll_guestLogin).performClick();
        return App.follow(loginType);
    }

    /** Opens the drawer's "Write Us" group and taps the child, as a user would. */
    private static <T extends Fragment> T drawer(Activity home, int child, Class<T> expected) throws Exception {
        App.drawer(home, home.getString(R.string.write_us), home.getString(child));
        return shown(home, expected);
    }

    private static <T extends Fragment> T shown(Activity home, Class<T> expected) throws Exception {
        // Casting only after the class check means the cast never meets an earlier screen.
        App.await(() -> expected.isInstance(App.frame(home)));
        return expected.cast(App.frame(home));
    }

    private static void submit(Fragment screen, String answer) throws Exception {
        // Resetting first means only a toast raised by this tap can match the answer.
        ShadowToast.reset();
        screen.getView().findViewById(R.id.btn_Submit).performClick();
        App.await(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps submit and sees the code's own message, with nothing sent. */
    private static void assertRefused(Fragment screen, int message) throws Exception {
        ShadowToast.reset();
        screen.getView().findViewById(R.id.btn_Submit).performClick();
        // Validation errors come as a dialog; its text is read from android.R.id.message, where an
        // AlertDialog shows its message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        App.await(() -> true);
        // Toasts were reset before the tap, so null here means nothing was sent.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** Types a valid name, email, phone and the message into a form. */
    private static void fill(Fragment form, String message) {
        // These values pass every check in restaurantContactFormChecksEachFieldBeforeSending, so a
        // refusal after fill points at some other field.
        type(form, R.id.et_name, "Ann Lee");
        type(form, R.id.et_email, "ann@example.com");
        type(form, R.id.et_phone, "9876543210");
        type(form, R.id.et_message, message);
    }

    /**
     * Sets text directly, without key events. An id whose view is not an EditText fails with
     * ClassCastException.
     */
    private static void type(Fragment screen, int id, String value) {
        ((EditText) screen.getView().findViewById(id)).setText(value);
    }
}
