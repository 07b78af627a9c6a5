/*
 * Exercises sharing a summary, feedback, health tips, the Healthy Bits tabs, help and the about
 * pages through one AppHost per test. Each test signs in and moves by clicks on dashboard rows,
 * drawer rows or tip cards. It then checks the shown fragment, dialog messages, the mail the host
 * received, server state, or the text loaded into a WebView. Rows are reached by adapter position
 * after waiting for the adapter to fill, then scrolling and laying the list out so a holder is
 * bound. Expected messages are read from the app's own string resources through text().
 */
package com.health.content;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.health.AppHost;
import com.health.R;
import com.health.activity.ViewHealthTips;
import com.health.database.Tbl_AboutHConnect;
import com.health.fragment.FragAboutHConnect;
import com.health.fragment.FragArticles;
import com.health.fragment.FragBlog;
import com.health.fragment.FragDashboard;
import com.health.fragment.FragHealthTips;
import com.health.fragment.FragHealthyBits;
import com.health.fragment.FragHelp;
import com.health.fragment.FragShareSummary;
import com.health.fragment.FragTips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing a summary, feedback and the health information screens. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	private final AppHost host = new AppHost();

	@Test
	public void shareSummaryMailsTheChosenSectionsAndReturnsToDashboard() throws Exception {
		host.signIn("patient", "Patient@123");
		// Position 6 of the dashboard's health diary list opens the share summary screen.
		clickRow(R.id.frag_dashboard_rvHealthDiary, 6);
		assertEquals(FragShareSummary.class, host.fragment().getClass());
		// Select-all ticks every section, and the row click below unticks the one at index 3.
		host.click(R.id.sharesummary_chk_selall);
		// Allergies (fourth row) is left out again.
		((CheckBox) row(R.id.sharesummary_recycler, 3).findViewById(R.id.ssummary_chkitem)).performClick();
		// nanoTime makes the address unique, so host.mailTo reads only this test's mail.
		String mail = "summary" + System.nanoTime() + "@mail.example";
		host.type(R.id.sharesummary_edtemail, mail);
		host.click(R.id.sharesummary_btnsubmit);
		host.idleUntil(() -> host.fragment() instanceof FragDashboard);
		String body = host.mailTo(mail);
		// The body is the failure message; the check needs the medicine listed and the patient's
		// name placed before the cover details.
		assertTrue(body, body.contains("Atorvastatin") && body.indexOf("Alex Morgan") < body.indexOf("Sunrise Health Cover"));
		assertFalse(body.contains("Penicillin"));
	}

	@Test
	public void shareSummaryReplyReachingARecreatedScreenIsDropped() throws Exception {
		host.signIn("patient", "Patient@123");
		clickRow(R.id.frag_dashboard_rvHealthDiary, 6);
		host.click(R.id.sharesummary_chk_selall);
		String mail = "turned" + System.nanoTime() + "@mail.example";
		host.type(R.id.sharesummary_edtemail, mail);
		// The click is made directly and the screen is recreated before any idle, so the reply
		// comes back to a fragment that no longer exists; the mail is still expected to have been
		// sent.
		host.current.findViewById(R.id.sharesummary_btnsubmit).performClick();
		// The device turns before the reply arrives.
		host.current.recreate();
		host.idle();
		assertTrue(host.mailTo(mail).contains("Alex Morgan"));
	}

	@Test
	public void shareSummaryAsksForAValidEmail() {
		host.signIn("patient", "Patient@123");
		clickRow(R.id.frag_dashboard_rvHealthDiary, 6);
		host.click(R.id.sharesummary_btnsubmit);
		// An empty address gives the enter-email message, and "someone@" gives the valid-email
		// message; each time the screen stays open.
		assertEquals(text(R.string.common_enteremailaddress), host.lastDialogMessage());
		host.type(R.id.sharesummary_edtemail, "someone@");
		host.click(R.id.sharesummary_btnsubmit);
		assertEquals(text(R.string.msg_validemail), host.lastDialogMessage());
		assertEquals(FragShareSummary.class, host.fragment().getClass());
	}

	@Test
	public void feedbackNeedsAMoodThenIsSent() throws Exception {
		host.signIn("patient", "Patient@123");
		host.click(R.id.base_lnr_feedback);
		host.click(R.id.feelinglog_btnSubmit);
		// Submitting with no mood chosen gives the feeling-log validation message.
		assertEquals(text(R.string.feelinglog_validation), host.lastDialogMessage());
		host.click(R.id.radioGood);
		String thoughts = "Quick booking " + System.nanoTime();
		host.type(R.id.feelinglog_txt_mooddetail, thoughts);
		host.click(R.id.feelinglog_btnSubmit);
		host.idleUntil(() -> text(R.string.feedback_sent).equals(host.lastDialogMessage()));
		// The Good choice is stored as SmileyRate "3", directly followed by the typed thoughts.
		assertTrue(host.serverState().contains("\"SmileyRate\":\"3\",\"Thoughts\":\"" + thoughts + "\""));
	}

	@Test
	public void healthTipsFromTheFeelingLogTrendOpenATip() {
		host.signIn("patient", "Patient@123");
		host.click(R.id.base_lnr_feelinglog);
		((ViewPager) host.current.findViewById(R.id.feelinglog_viewpager)).setCurrentItem(2);
		host.idle();
		host.click(R.id.feelinglog_healthtip_imgInfo);
		assertEquals(FragHealthTips.class, host.fragment().getClass());
		// Tips arrive after the screen opens, so rows are awaited before they are searched.
		host.idleUntil(() -> rowCount(R.id.healthtips_recyclerhealthtips) > 0);
		assertTrue(host.visibleTexts().contains("Tip of the day: drink water"));
		openTip(R.id.healthtips_recyclerhealthtips, "Walk every day");
		assertTrue(loadedData().contains("A brisk 30 minute walk"));
	}

	@Test
	public void healthyBitsTipsTabListsTips() {
		openHealthyBits(0);
		assertTrue(shownPage() instanceof FragTips);
		host.idleUntil(() -> rowCount(R.id.healthtips_recyclerhealthtips) > 0);
		openTip(R.id.healthtips_recyclerhealthtips, "Sleep well");
		assertTrue(loadedData().contains("7 to 9 hours"));
	}

	@Test
	public void healthyBitsArticlesAreSearchedAndRead() {
		// Opened at Tips, the Articles tab next to it is created while hidden; a tap on it shows the articles.
		openHealthyBits(0);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) host.current.findViewById(R.id.healthybits_tabs)).getChildAt(0);
		tabs.getChildAt(1).performClick();
		host.idle();
		assertTrue(shownPage() instanceof FragArticles);
		// Both articles are awaited first; the search then filters the list at once, and clearing
		// it brings both rows back.
		host.idleUntil(() -> rowCount(R.id.article_recyclerview) == 2);
		host.type(R.id.article_edt_search, "WALK");
		assertEquals(1, rowCount(R.id.article_recyclerview));
		host.type(R.id.article_edt_search, "");
		assertEquals(2, rowCount(R.id.article_recyclerview));
		host.type(R.id.article_edt_search, "sleep");
		// After searching "sleep", the matching article is at row 0.
		row(R.id.article_recyclerview, 0).findViewById(R.id.lnr_article).performClick();
		Activity article = host.follow();
		assertEquals(ViewHealthTips.class, article.getClass());
		assertTrue(loadedData().contains("Keep a regular bedtime"));
	}

	@Test
	public void healthyBitsBlogLoadsTheBlogPage() throws Exception {
		openHealthyBits(2);
		assertTrue(shownPage() instanceof FragBlog);
		WebView blog = (WebView) host.current.findViewById(R.id.blog_webview);
		host.idleUntil(() -> shadowOf(blog).getLastLoadedUrl() != null);
		// The loaded blog address is fetched over HTTP to confirm it serves an HTML page
		// containing the blog title.
		HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(blog).getLastLoadedUrl()).openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(page.getContentType().startsWith("text/html"));
		// The \A delimiter makes Scanner return the whole stream as one token.
		assertTrue(new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("Health blog"));
	}

	@Test
	public void helpShowsTheFaq() {
		host.signIn("patient", "Patient@123");
		host.click(R.id.base_lnr_faq);
		assertEquals(FragHelp.class, host.fragment().getClass());
		WebView help = (WebView) host.current.findViewById(R.id.help_webview);
		// Help text is passed to the WebView as data, so getLastLoadData is checked rather than a
		// URL.
		host.idleUntil(() -> shadowOf(help).getLastLoadData() != null);
		assertTrue(shadowOf(help).getLastLoadData().data.contains("How do I add a report?"));
	}

	@Test
	public void helpOfflineShowsTheCachedFaqElseSaysNoInternet() {
		host.signIn("patient", "Patient@123");
		// The about table is awaited before going offline, so the help page has cached text to
		// fall back on.
		host.idleUntil(() -> Tbl_AboutHConnect.SelectAll() != null);
		shadowOf(host.current.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		host.click(R.id.base_lnr_faq);
		assertEquals(FragHelp.class, host.fragment().getClass());
		WebView help = (WebView) host.current.findViewById(R.id.help_webview);
		assertTrue(shadowOf(help).getLastLoadData().data.contains("How do I add a report?"));
		// With the cache emptied, opening help offline must give the no-internet message and stay
		// on the dashboard.
		Tbl_AboutHConnect.deleteAll();
		host.click(R.id.base_lnr_home);
		host.click(R.id.base_lnr_faq);
		assertEquals(text(R.string.msg_internet_unavailable_msg), host.lastDialogMessage());
		assertEquals(FragDashboard.class, host.fragment().getClass());
	}

	/** The About-us drawer row is GONE in this build; its click handler is still wired, so it is clicked as the code allows. */
	@Test
	public void aboutPagesOpenTheirText() {
		host.signIn("patient", "Patient@123");
		assertEquals(View.GONE, host.current.findViewById(R.id.base_lnr_aboutus).getVisibility());
		host.click(R.id.base_lnr_aboutus);
		assertEquals(FragAboutHConnect.class, host.fragment().getClass());
		host.click(R.id.about_rltvPrivacyPolicy);
		Activity page = host.follow();
		assertEquals(ViewHealthTips.class, page.getClass());
		assertTrue(host.visibleTexts().contains(text(R.string.about_privacypolicy)));
		assertTrue(loadedData().contains("shared only with the people you choose"));
	}

	// ---------------------------------------------------------------- helpers

	private void openHealthyBits(int tab) {
		host.signIn("patient", "Patient@123");
		ViewPager cards = (ViewPager) host.current.findViewById(R.id.pager_tips);
		// The card pager's adapter is set after sign-in, so it is awaited before the tab is
		// selected.
		host.idleUntil(() -> cards.getAdapter() != null);
		cards.setCurrentItem(tab, false);
		host.idle();
		// The tab index picks the expected card title: 0 is tips, 1 is artical, 2 is blog.
		String title = text(new int[]{R.string.tips, R.string.artical, R.string.blog}[tab]);
		for (int i = 0; i < cards.getChildCount(); i++) {
			ViewGroup card = (ViewGroup) cards.getChildAt(i);
			// A card's second child holds its title; every card child with the matching title is
			// clicked.
			if (title.equals(((TextView) card.getChildAt(1)).getText().toString())) {
				card.performClick();
			}
		}
		host.idle();
		assertEquals(FragHealthyBits.class, host.fragment().getClass());
		// The Healthy Bits pager must open at the same tab index as the chosen card.
		assertEquals(tab, ((ViewPager) host.current.findViewById(R.id.healthybits_viewpager)).getCurrentItem());
	}

	private Fragment shownPage() {
		ViewPager pages = (ViewPager) host.current.findViewById(R.id.healthybits_viewpager);
		for (Fragment f : host.fragment().getChildFragmentManager().getFragments()) {
			// The shown page is the child fragment that has the user-visible hint and whose view
			// is attached to the pager; null if none.
			if (f.getUserVisibleHint() && f.getView() != null && pages.indexOfChild(f.getView()) >= 0) {
				return f;
			}
		}
		return null;
	}

	private void openTip(int listId, String header) {
		RecyclerView list = (RecyclerView) host.current.findViewById(listId);
		// Each position is brought into view through row() before its title is read; a click on
		// the match must open ViewHealthTips with that header visible, otherwise AssertionError is
		// thrown.
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			View tip = row(listId, i);
			if (header.equals(((TextView) tip.findViewById(R.id.row_healthtips_txtTitle)).getText().toString())) {
				tip.findViewById(R.id.row_healthtips).performClick();
				assertEquals(ViewHealthTips.class, host.follow().getClass());
				assertTrue(host.visibleTexts().contains(header));
				return;
			}
		}
		throw new AssertionError("no tip " + header);
	}

	private String loadedData() {
		WebView page = (WebView) host.current.findViewById(R.id.detailhealthtips_webview);
		// Tip and about pages pass their text to the detail WebView as data.
		return shadowOf(page).getLastLoadData().data;
	}

	private void clickRow(int listId, int position) {
		row(listId, position).performClick();
		host.idle();
	}

	/** The row view at the adapter position, scrolled into the laid-out part of the list. */
	private View row(int listId, int position) {
		RecyclerView list = (RecyclerView) host.current.findViewById(listId);
		// Waits until the adapter holds more than position items, so the scroll target exists.
		host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
		list.scrollToPosition(position);
		host.idle();
		// Measures the list at its current size and lays it out again so that the scrolled
		// position gets a bound holder.
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	private int rowCount(int listId) {
		RecyclerView list = (RecyclerView) host.current.findViewById(listId);
		// Returns 0 while the list or its adapter is missing, so idleUntil can poll before the
		// screen is built.
		return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
	}

	private String text(int id) {
		return host.current.getString(id);
	}
}
