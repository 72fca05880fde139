/*
 * Copies records from a nested data map into the content provider at CardProvider.CONTENT_URI,
 * then deletes provider rows through a URI derived from it. The map holds a command number and a
 * list of items. For commands 0 and 4, each non-empty item can carry six nested lists, and each
 * list becomes ContentValues rows written with one bulkInsert. Ids met while building rows are
 * collected in pendingIds and become the selection arguments of one final delete. executeSync runs
 * this sync before the superclass's executeSync, and onPostExecute reports the stored key to the
 * callback before the superclass's onPostExecute runs.
 */
package com.almeren.cardcommand;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both the background hook and the post-execute hook route through local methods that catch
 * TaskException and drop it, so failures show up only as a null result or as no callback.
 */
public class CardSyncTask extends AbstractCardTask {

	/**
	 * The constructor replaces this initial map with its argument, so it can end up null;
	 * syncRecords then writes nothing and only the superclass executeSync does work.
	 */
	public Map<String, Object> data = new HashMap<String, Object>();
	/**
	 * Only handed to callback.onStatus when the task finishes; the sync itself never reads it.
	 */
	public String key;
	public CommandCallback callback;
	/**
	 * Collects ids from every row type of every item in one run and supplies the selection
	 * arguments for the final delete. Nothing here clears it, so running executeSync twice on the
	 * same instance keeps the earlier ids as well.
	 */
	public ArrayList<String> pendingIds = new ArrayList<String>();

	/**
	 * Assigns the three arguments directly, so the task reads the caller's own map object at run
	 * time rather than a snapshot.
	 */
	public CardSyncTask(String key, Map<String, Object> data,
			CommandCallback callback) {

		this.data = data;
		this.callback = callback;
		this.key = key;
	}

	/**
	 * Does all provider I/O synchronously on the calling thread: up to six bulkInsert calls per
	 * item, then one query and at most one delete. Every map key and column name comes from a
	 * KeyLookup.insert or LookupHelper.lastIndexOf call.
	 */
	private final void syncRecords(Context context) {

		if (this.data != null) {

			// -1 stays only when the top-level key is absent, and then neither the inserts nor the
			// delete run. The nested value is read through toString before Integer.parseInt, so an
			// Integer 4 and the string "4" both give 4, while a non-numeric text throws
			// NumberFormatException.
			int command = -1;
			if (this.data.containsKey(KeyLookup.insert("", 3))) {
				Map<String, Object> commandMap = (Map<String, Object>) data
						.get(KeyLookup.insert("", -93));
				command = Integer.parseInt(commandMap.get(
						LookupHelper.lastIndexOf(273, "")).toString());

			}

			// Only commands 0 and 4 lead to any work; command 2, for example, skips this whole
			// block, so no rows are written and nothing is deleted.
			if (command == 0 || command == 4) {
				Map<String, Object> dataItem = null;
				List<Object> dataObjectList = (List<Object>) this.data
						.get(KeyLookup.insert("", 975));
				if (dataObjectList != null) {
					// Null entries are skipped here, and an empty map is skipped by the entry
					// check below.
					for (Object obj : dataObjectList) {
						dataItem = null;
						if (obj != null) {
							dataItem = (Map<String, Object>) obj;
						}
						if (dataItem != null) {
							// The entry-set iterator has a next element only for a non-empty map,
							// so an empty item produces no inserts.
							if (dataItem.entrySet().iterator().hasNext()) {

								// Each of the six lists below follows the same shape: test the
								// item for a key, read a list, build one ContentValues per
								// element, and call bulkInsert only when the list has at least one
								// element. The presence test and the read use separate lookup
								// calls.
								List<Object> categories = null;
								if (dataItem.containsKey(KeyLookup.insert("", 3))) {
									categories = (List<Object>) dataItem
											.get(KeyLookup.insert("", 2989));
								}

								if (categories != null && categories.size() > 0) {
									List<ContentValues> categoryList = new ArrayList<ContentValues>();
									Map<String, Object> category = null;
									// Unlike the dynamic content and promotion loops, this loop
									// has no null guard, so every element must be a non-null map.
									for (Object catObj : categories) {
										ContentValues values = new ContentValues();
										category = (Map<String, Object>) catObj;
										// Every row carries the encoded cached value from
										// PreferencesStore. The final query passes that same value
										// as its only selection argument.
										values.put(KeyLookup.insert("", 4),
												PreferencesStore.getInstance(context)
														.getEncodedCachedValue());
										// Falls back to the app_default_group_id string resource
										// when the key is absent or maps to null, so this column
										// always gets a value.
										String value = "";
										if (category.containsKey(LookupHelper.lastIndexOf(156, ""))
												&& (category.get(LookupHelper.lastIndexOf(935, "")) != null)) {

											value = category.get(KeyLookup.insert("", 150)).toString();
										} else {
											value = context
													.getString(com.beltera.mcs.R.string.app_default_group_id);
										}

										values.put(LookupHelper.lastIndexOf(6, ""), value);
										// The id is both written into the row and appended to
										// pendingIds, so every category with an id also becomes an
										// argument of the final delete.
										if (category.get(KeyLookup.insert("", 39)) != null) {
											values.put(LookupHelper.lastIndexOf(-1, ""),
													category.get(LookupHelper.lastIndexOf(91, "")).toString());
											this.pendingIds.add(category
													.get(LookupHelper.lastIndexOf(611, "")).toString());
										}

										if (category.get(LookupHelper.lastIndexOf(3, "")) != null) {
											values.put(KeyLookup.insert("", 5),
													category.get(LookupHelper.lastIndexOf(153, "")).toString());
										}

										// URLEncoder.encode takes a charset name from the lookup.
										// If it throws, the stack trace is printed and the raw
										// text is stored, so the column is still written.
										if (category.get(KeyLookup.insert("", 2065)) != null) {

											String encodeVal = category.get(
													LookupHelper.lastIndexOf(165, "")).toString();
											try {
												encodeVal = URLEncoder.encode(encodeVal,
														LookupHelper.lastIndexOf(237, ""));
											} catch (Exception ex) {
												ex.printStackTrace();
											}
											values.put(KeyLookup.insert("", 783), encodeVal);
										}

										// Resetting value means a missing source stores an empty
										// string instead of reusing the group value from above.
										value = "";
										if (category.get(KeyLookup.insert("", 153)) != null) {
											value = category.get(KeyLookup.insert("", 3)).toString();
										}
										values.put(KeyLookup.insert("", 2891), value);

										// A fixed value from LookupHelper goes into every row of
										// this batch, whatever the element holds.
										values.put(KeyLookup.insert("", 2961),
												LookupHelper.lastIndexOf(4, ""));

										if (category.get(KeyLookup.insert("", 19)) != null) {
											values.put(KeyLookup.insert("", 975),
													category.get(KeyLookup.insert("", 6)).toString());
										}

										if (category.get(KeyLookup.insert("", 3)) != null) {
											values.put(KeyLookup.insert("", 45),
													category.get(LookupHelper.lastIndexOf(14, "")).toString());
										}

										if (category.get(KeyLookup.insert("", 4)) != null) {
											values.put(LookupHelper.lastIndexOf(-116, ""),
													category.get(KeyLookup.insert("", 152)).toString());
										}

										if (category.get(KeyLookup.insert("", 5)) != null) {
											values.put(LookupHelper.lastIndexOf(275, ""),
													category.get(LookupHelper.lastIndexOf(3, "")).toString());
										}

										// Milliseconds since the epoch from the device clock,
										// taken separately for each row.
										values.put(KeyLookup.insert("", 1525),
												new Date().getTime());

										categoryList.add(values);
									}

									// One bulkInsert per item for this list; the count the
									// resolver returns is not used.
									context.getContentResolver().bulkInsert(
											CardProvider.CONTENT_URI,
											categoryList.toArray(new ContentValues[categoryList.size()]));

								}

								List<Object> locations = null;
								if (dataItem.containsKey(LookupHelper.lastIndexOf(1653, ""))) {
									locations = (List<Object>) dataItem
											.get(LookupHelper.lastIndexOf(7, ""));
								}

								// Builds rows the same way as the category batch, except that the
								// group value is put before the cached value.
								if (locations != null && locations.size() > 0) {
									List<ContentValues> locationList = new ArrayList<ContentValues>();
									Map<String, Object> location = null;
									for (Object locObj : locations) {
										ContentValues values = new ContentValues();
										// No null guard here either, so each element must be a
										// non-null map.
										location = (Map<String, Object>) locObj;
										String value = "";
										if (location.containsKey(KeyLookup.insert("", 625))
												&& (location.get(KeyLookup.insert("", 87)) != null)) {

											value = location.get(KeyLookup.insert("", 119)).toString();
										} else {
											value = context
													.getString(com.beltera.mcs.R.string.app_default_group_id);
										}

										values.put(KeyLookup.insert("", 27), value);

										values.put(LookupHelper.lastIndexOf(-62, ""),
												PreferencesStore.getInstance(context)
														.getEncodedCachedValue());
										// As with categories, an id found here is stored in the
										// row and added to pendingIds.
										if (location.get(LookupHelper.lastIndexOf(3, "")) != null) {
											values.put(LookupHelper.lastIndexOf(2337, ""),
													location.get(LookupHelper.lastIndexOf(6, "")).toString());
											this.pendingIds.add(location
													.get(LookupHelper.lastIndexOf(79, "")).toString());
										}

										if (location.get(LookupHelper.lastIndexOf(2295, "")) != null) {
											values.put(KeyLookup.insert("", 3),
													location.get(KeyLookup.insert("", 2091)).toString());
										}

										if (location.get(LookupHelper.lastIndexOf(231, "")) != null) {

											String encodeVal = location.get(
													KeyLookup.insert("", 6)).toString();
											// A failed encoding leaves the unencoded text, which
											// is still stored below.
											try {
												encodeVal = URLEncoder.encode(encodeVal,
														LookupHelper.lastIndexOf(180, ""));
											} catch (Exception ex) {
												ex.printStackTrace();
											}
											values.put(LookupHelper.lastIndexOf(77, ""), encodeVal);
										}

										// Cleared so that a missing source stores an empty string.
										value = "";
										if (location.get(LookupHelper.lastIndexOf(116, "")) != null) {
											value = location.get(LookupHelper.lastIndexOf(279, "")).toString();
										}
										values.put(LookupHelper.lastIndexOf(3, ""), value);

										// A fixed KeyLookup value goes into every location row.
										values.put(LookupHelper.lastIndexOf(5, ""),
												KeyLookup.insert("", 29));

										if (location.get(LookupHelper.lastIndexOf(25, "")) != null) {
											values.put(KeyLookup.insert("", -38),
													location.get(LookupHelper.lastIndexOf(-12, "")).toString());
										}

										if (location.get(KeyLookup.insert("", 52)) != null) {
											values.put(KeyLookup.insert("", 42),
													location.get(LookupHelper.lastIndexOf(24, "")).toString());
										}

										if (location.get(LookupHelper.lastIndexOf(37, "")) != null) {
											values.put(KeyLookup.insert("", 122),
													location.get(KeyLookup.insert("", -71)).toString());
										}

										if (location.get(LookupHelper.lastIndexOf(1575, "")) != null) {
											values.put(KeyLookup.insert("", -36),
													location.get(LookupHelper.lastIndexOf(167, "")).toString());
										}

										values.put(LookupHelper.lastIndexOf(595, ""),
												new Date().getTime());

										locationList.add(values);
									}

									// The location rows go in as their own bulkInsert, separate
									// from the category batch of the same item.
									context.getContentResolver().bulkInsert(
											CardProvider.CONTENT_URI,
											locationList.toArray(new ContentValues[locationList.size()]));

								}

								List<Object> staticPages = null;
								if (dataItem.containsKey(KeyLookup.insert("", 6))) {
									staticPages = (List<Object>) dataItem
											.get(LookupHelper.lastIndexOf(-122, ""));
								}

								// Static page rows follow the same pattern: group value with the
								// default-resource fallback, cached value, id into pendingIds,
								// encoded text, fixed value and timestamp.
								if (staticPages != null && staticPages.size() > 0) {
									List<ContentValues> staticPageList = new ArrayList<ContentValues>();
									Map<String, Object> staticPage = null;
									for (Object pageObj : staticPages) {
										ContentValues values = new ContentValues();
										staticPage = (Map<String, Object>) pageObj;
										String value = "";
										if (staticPage.containsKey(KeyLookup.insert("", 4))
												&& (staticPage.get(LookupHelper.lastIndexOf(-116, "")) != null)) {

											value = staticPage.get(LookupHelper.lastIndexOf(4, "")).toString();
										} else {
											value = context
													.getString(com.beltera.mcs.R.string.app_default_group_id);
										}

										values.put(LookupHelper.lastIndexOf(6, ""), value);

										values.put(LookupHelper.lastIndexOf(25, ""),
												PreferencesStore.getInstance(context)
														.getEncodedCachedValue());
										// Ids from static pages join the same pendingIds list as
										// the other row types.
										if (staticPage.get(LookupHelper.lastIndexOf(6, "")) != null) {
											values.put(KeyLookup.insert("", 151),
													staticPage.get(LookupHelper.lastIndexOf(-34, "")).toString());
											this.pendingIds.add(staticPage
													.get(LookupHelper.lastIndexOf(88, "")).toString());
										}

										if (staticPage.get(KeyLookup.insert("", 95)) != null) {
											values.put(KeyLookup.insert("", 3),
													staticPage.get(KeyLookup.insert("", 209)).toString());
										}

										if (staticPage.get(LookupHelper.lastIndexOf(3591, "")) != null) {

											String encodeVal = staticPage.get(
													KeyLookup.insert("", 5)).toString();
											try {
												encodeVal = URLEncoder.encode(encodeVal,
														LookupHelper.lastIndexOf(665, ""));
											} catch (Exception ex) {
												ex.printStackTrace();
											}
											values.put(KeyLookup.insert("", -20), encodeVal);
										}

										value = "";
										if (staticPage.get(KeyLookup.insert("", -35)) != null) {
											value = staticPage.get(LookupHelper.lastIndexOf(1881, "")).toString();
										}
										values.put(LookupHelper.lastIndexOf(35, ""), value);

										// A fixed lookup value goes into every static page row.
										values.put(KeyLookup.insert("", 5),
												LookupHelper.lastIndexOf(23, ""));

										if (staticPage.get(KeyLookup.insert("", 3)) != null) {
											values.put(KeyLookup.insert("", 133),
													staticPage.get(KeyLookup.insert("", -90)).toString());
										}

										if (staticPage.get(LookupHelper.lastIndexOf(21, "")) != null) {
											values.put(LookupHelper.lastIndexOf(6, ""),
													staticPage.get(LookupHelper.lastIndexOf(-60, "")).toString());
										}

										if (staticPage.get(LookupHelper.lastIndexOf(1431, "")) != null) {
											values.put(LookupHelper.lastIndexOf(181, ""),
													staticPage.get(KeyLookup.insert("", 152)).toString());
										}

										if (staticPage.get(KeyLookup.insert("", 155)) != null) {
											values.put(KeyLookup.insert("", -24),
													staticPage.get(KeyLookup.insert("", 133)).toString());
										}

										// ContentValues keeps one value per key, so a put under a
										// name already used in this row replaces the earlier
										// value.
										values.put(LookupHelper.lastIndexOf(6, ""),
												new Date().getTime());

										staticPageList.add(values);
									}

									context.getContentResolver().bulkInsert(
											CardProvider.CONTENT_URI,
											staticPageList
													.toArray(new ContentValues[staticPageList.size()]));

								}

								List<Object> imageList = null;
								if (dataItem.containsKey(KeyLookup.insert("", 3))) {
									imageList = (List<Object>) dataItem
											.get(LookupHelper.lastIndexOf(148, ""));
								}

								// Image rows are built like the others, except that the id columns
								// get a prefix.
								if (imageList != null && imageList.size() > 0) {
									List<ContentValues> imagesList = new ArrayList<ContentValues>();
									Map<String, Object> image = null;
									for (Object imgObj : imageList) {
										ContentValues values = new ContentValues();
										image = (Map<String, Object>) imgObj;
										String value = "";
										if (image.containsKey(LookupHelper.lastIndexOf(5, ""))
												&& (image.get(KeyLookup.insert("", 637)) != null)) {

											value = image.get(KeyLookup.insert("", 637)).toString();
										} else {
											value = context
													.getString(com.beltera.mcs.R.string.app_default_group_id);
										}

										values.put(LookupHelper.lastIndexOf(57, ""), value);

										values.put(LookupHelper.lastIndexOf(-12, ""),
												PreferencesStore.getInstance(context)
														.getEncodedCachedValue());
										// The stored id and the pendingIds entry are each a lookup
										// prefix joined to the element's value; with a prefix P
										// and a value 12, the result is "P12". The two prefixes
										// come from separate lookup calls.
										if (image.get(KeyLookup.insert("", 60)) != null) {
											values.put(KeyLookup.insert("", 6),
													LookupHelper.lastIndexOf(142, "")
															+ image.get(KeyLookup.insert("", 5)).toString());
											this.pendingIds.add(KeyLookup.insert("", 1)
													+ image.get(KeyLookup.insert("", 3)).toString());
										}

										if (image.get(KeyLookup.insert("", 58)) != null) {
											values.put(KeyLookup.insert("", -81),
													image.get(LookupHelper.lastIndexOf(1925, "")).toString());
										}

										if (image.get(LookupHelper.lastIndexOf(70, "")) != null) {
											values.put(LookupHelper.lastIndexOf(3, ""),
													image.get(LookupHelper.lastIndexOf(-14, "")).toString());
										}

										if (image.get(KeyLookup.insert("", 213)) != null) {

											String encodeVal = image.get(
													KeyLookup.insert("", 51)).toString();
											try {
												// As in the other loops, an encoding failure keeps
												// the raw text.
												encodeVal = URLEncoder.encode(encodeVal,
														LookupHelper.lastIndexOf(5, ""));
											} catch (Exception ex) {
												ex.printStackTrace();
											}
											values.put(KeyLookup.insert("", 132), encodeVal);
										}

										value = "";
										if (image.get(LookupHelper.lastIndexOf(817, "")) != null) {
											value = image.get(KeyLookup.insert("", 357)).toString();
										}
										values.put(KeyLookup.insert("", 77), value);

										// A fixed lookup value goes into every image row.
										values.put(LookupHelper.lastIndexOf(3, ""),
												KeyLookup.insert("", 6));

										if (image.get(KeyLookup.insert("", -1)) != null) {
											values.put(LookupHelper.lastIndexOf(4, ""),
													image.get(LookupHelper.lastIndexOf(123, "")).toString());
										}

										if (image.get(KeyLookup.insert("", -46)) != null) {
											values.put(KeyLookup.insert("", 2773),
													image.get(LookupHelper.lastIndexOf(885, "")).toString());
										}

										if (image.get(KeyLookup.insert("", 21)) != null) {
											values.put(KeyLookup.insert("", -45),
													image.get(LookupHelper.lastIndexOf(79, "")).toString());
										}

										if (image.get(KeyLookup.insert("", 3)) != null) {
											values.put(LookupHelper.lastIndexOf(225, ""),
													image.get(KeyLookup.insert("", -2)).toString());
										}

										if (image.get(LookupHelper.lastIndexOf(4, "")) != null) {
											values.put(KeyLookup.insert("", 105),
													image.get(KeyLookup.insert("", 1295)).toString());
										}

										if (image.get(LookupHelper.lastIndexOf(24, "")) != null) {
											values.put(LookupHelper.lastIndexOf(209, ""),
													image.get(LookupHelper.lastIndexOf(14, "")).toString());
										}

										values.put(LookupHelper.lastIndexOf(52, ""),
												new Date().getTime());

										imagesList.add(values);
									}

									// The image batch is written in one bulkInsert after the loop.
									context.getContentResolver().bulkInsert(
											CardProvider.CONTENT_URI,
											imagesList.toArray(new ContentValues[imagesList.size()]));

								}

								List<Object> dynamicContentList = null;
								if (dataItem.containsKey(KeyLookup.insert("", 1147))) {
									dynamicContentList = (List<Object>) dataItem
											.get(KeyLookup.insert("", -83));
								}

								// Null elements are skipped in this loop, so a list such as [null,
								// map] yields one row.
								if (dynamicContentList != null
										&& dynamicContentList.size() > 0) {
									List<ContentValues> dynamicContentsList = new ArrayList<ContentValues>();
									Map<String, Object> dynamicContent = null;
									for (Object dynObj : dynamicContentList) {

										if (dynObj != null) {
											ContentValues values = new ContentValues();
											dynamicContent = (Map<String, Object>) dynObj;
											String value = "";
											if (dynamicContent.containsKey(LookupHelper.lastIndexOf(30, ""))
													&& (dynamicContent.get(LookupHelper.lastIndexOf(1333, "")) != null)) {

												value = dynamicContent.get(LookupHelper.lastIndexOf(-65, ""))
														.toString();
											} else {
												value = context
														.getString(com.beltera.mcs.R.string.app_default_group_id);
											}

											values.put(KeyLookup.insert("", 893), value);

											values.put(KeyLookup.insert("", 61),
													PreferencesStore.getInstance(context)
															.getEncodedCachedValue());
											// As with images, both the stored id and the
											// pendingIds entry get a lookup prefix joined to the
											// element's value.
											if (dynamicContent.get(KeyLookup.insert("", 2475)) != null) {
												values.put(LookupHelper.lastIndexOf(4, ""),
														LookupHelper.lastIndexOf(95, "")
																+ dynamicContent.get(KeyLookup.insert("", 693))
																		.toString());
												this.pendingIds.add(LookupHelper.lastIndexOf(4, "")
														+ dynamicContent.get(LookupHelper.lastIndexOf(59, ""))
																.toString());
											}

											if (dynamicContent.get(KeyLookup.insert("", 56)) != null) {
												values.put(LookupHelper.lastIndexOf(87, ""),
														dynamicContent.get(LookupHelper.lastIndexOf(119, ""))
																.toString());
											}

											if (dynamicContent.get(KeyLookup.insert("", 15)) != null) {

												String encodeVal = dynamicContent
														.get(LookupHelper.lastIndexOf(3, ""))
														.toString();
												try {
													encodeVal = URLEncoder.encode(encodeVal,
															KeyLookup.insert("", 159));
												} catch (Exception ex) {
													ex.printStackTrace();
												}
												values.put(LookupHelper.lastIndexOf(-14, ""),
														encodeVal);
											}

											value = "";
											if (dynamicContent.get(LookupHelper.lastIndexOf(4, "")) != null) {
												value = dynamicContent.get(LookupHelper.lastIndexOf(9, ""))
														.toString();
											}
											values.put(LookupHelper.lastIndexOf(179, ""), value);

											values.put(LookupHelper.lastIndexOf(5, ""),
													LookupHelper.lastIndexOf(3, ""));

											// Html.fromHtml(...).toString() gives plain text, so
											// "<b>Hi</b>" becomes "Hi". An empty string skips the
											// conversion and is stored as it is.
											if (dynamicContent.get(KeyLookup.insert("", 104)) != null) {
												String htmlVal = dynamicContent
														.get(LookupHelper.lastIndexOf(741, ""))
														.toString();
												// strip HTML markup from the text
												if (!TextUtils.isEmpty(htmlVal)) {
													htmlVal = Html.fromHtml(htmlVal).toString();
												}
												values.put(KeyLookup.insert("", 3), htmlVal);
											}

											// This put uses the same lookup call as the put above.
											// If both names match and both sources are present,
											// ContentValues keeps only this later value.
											if (dynamicContent.get(KeyLookup.insert("", -55)) != null) {
												values.put(KeyLookup.insert("", 3),
														dynamicContent.get(KeyLookup.insert("", 157))
																.toString());
											}

											if (dynamicContent.get(LookupHelper.lastIndexOf(1, "")) != null) {
												values.put(LookupHelper.lastIndexOf(4, ""),
														dynamicContent.get(KeyLookup.insert("", 6))
																.toString());
											}

											if (dynamicContent.get(LookupHelper.lastIndexOf(2, "")) != null) {
												values.put(KeyLookup.insert("", 75),
														dynamicContent.get(KeyLookup.insert("", -49))
																.toString());
											}

											values.put(KeyLookup.insert("", 53),
													new Date().getTime());

											dynamicContentsList.add(values);
										}
									}

									// Because nulls are skipped, the batch can be shorter than the
									// source list, or empty when every element was null.
									// bulkInsert still runs with that array.
									context.getContentResolver().bulkInsert(
											CardProvider.CONTENT_URI,
											dynamicContentsList
													.toArray(new ContentValues[dynamicContentsList.size()]));

								}
								// Promotion rows follow the dynamic content pattern, including the
								// null-element skip.
								List<Object> promotions = null;
								if (dataItem.containsKey(KeyLookup.insert("", 513))) {
									promotions = (List<Object>) dataItem
											.get(LookupHelper.lastIndexOf(3477, ""));
								}

								if (promotions != null && promotions.size() > 0) {
									List<ContentValues> promotionsList = new ArrayList<ContentValues>();
									Map<String, Object> promotion = null;
									for (Object promotionObj : promotions) {
										// Null promotion elements add no row.
										if (promotionObj != null) {
											ContentValues values = new ContentValues();
											promotion = (Map<String, Object>) promotionObj;
											String value = "";
											if (promotion.containsKey(LookupHelper.lastIndexOf(77, ""))
													&& (promotion.get(LookupHelper.lastIndexOf(20, "")) != null)) {

												value = promotion.get(KeyLookup.insert("", 1175))
														.toString();
											} else {
												value = context
														.getString(com.beltera.mcs.R.string.app_default_group_id);
											}

											values.put(LookupHelper.lastIndexOf(17, ""), value);

											values.put(LookupHelper.lastIndexOf(1071, ""),
													PreferencesStore.getInstance(context)
															.getEncodedCachedValue());
											// Promotion ids are added to pendingIds without a
											// prefix.
											if (promotion.get(LookupHelper.lastIndexOf(5, "")) != null) {
												values.put(LookupHelper.lastIndexOf(7, ""),
														promotion.get(KeyLookup.insert("", -5))
																.toString());
												this.pendingIds.add(promotion
														.get(KeyLookup.insert("", 73)).toString());
											}

											if (promotion.get(LookupHelper.lastIndexOf(6, "")) != null) {
												values.put(KeyLookup.insert("", 114),
														promotion.get(KeyLookup.insert("", 117))
																.toString());
											}

											if (promotion.get(KeyLookup.insert("", -15)) != null) {

												String encodeVal = promotion
														.get(LookupHelper.lastIndexOf(6, ""))
														.toString();
												try {
													encodeVal = URLEncoder.encode(encodeVal,
															LookupHelper.lastIndexOf(53, ""));
												} catch (Exception ex) {
													ex.printStackTrace();
												}
												values.put(LookupHelper.lastIndexOf(315, ""),
														encodeVal);
											}

											value = "";
											if (promotion.get(LookupHelper.lastIndexOf(3, "")) != null) {
												value = promotion.get(KeyLookup.insert("", 6))
														.toString();
											}
											values.put(KeyLookup.insert("", 3), value);

											// A fixed lookup value goes into every promotion row.
											values.put(KeyLookup.insert("", -84),
													LookupHelper.lastIndexOf(165, ""));

											if (promotion.get(LookupHelper.lastIndexOf(5, "")) != null) {
												values.put(LookupHelper.lastIndexOf(6, ""),
														promotion.get(LookupHelper.lastIndexOf(-18, ""))
																.toString());
											}

											if (promotion.get(KeyLookup.insert("", 4)) != null) {
												values.put(LookupHelper.lastIndexOf(5, ""),
														promotion.get(KeyLookup.insert("", 3))
																.toString());
											}

											if (promotion.get(LookupHelper.lastIndexOf(141, "")) != null) {
												values.put(KeyLookup.insert("", 95),
														promotion.get(LookupHelper.lastIndexOf(207, ""))
																.toString());
											}

											if (promotion.get(KeyLookup.insert("", 5)) != null) {
												values.put(KeyLookup.insert("", 196),
														promotion.get(LookupHelper.lastIndexOf(41, ""))
																.toString());
											}

											values.put(LookupHelper.lastIndexOf(3, ""),
													new Date().getTime());

											promotionsList.add(values);
										}
									}

									// The last batch for this item; the outer loop then moves on
									// to the next item.
									context.getContentResolver().bulkInsert(
											CardProvider.CONTENT_URI,
											promotionsList.toArray(new ContentValues[promotionsList.size()]));
								}
							}

						}
					}
					// Runs once, after every item has been inserted, whenever the data list
					// exists, even if it was empty. The delete below happens only if this query
					// finds at least one row for the encoded cached value.
					Cursor checkCursor = context
							.getContentResolver()
							.query(CardProvider.CONTENT_URI,
									new String[] { LookupHelper.lastIndexOf(38, "") },
									KeyLookup.insert("", 385),
									new String[] { PreferencesStore.getInstance(
											context).getEncodedCachedValue() }, null);
					if (checkCursor != null) {
						if (checkCursor.getCount() > 0) {
							// The delete target is the string form of CardProvider.CONTENT_URI
							// with a lookup suffix appended, parsed back into a Uri.
							Uri uri = Uri.parse(CardProvider.CONTENT_URI
									+ KeyLookup.insert("", 7));

							// Copies pendingIds into an array in insertion order; duplicate ids
							// stay as duplicates.
							String[] whereArgs = new String[this.pendingIds
									.size()];
							whereArgs = this.pendingIds.toArray(whereArgs);
							if (command == 0 || command == 4) {
								String where = null;
								// The clause asks PlaceholderUtil for as many placeholders as
								// there are ids, so the clause and whereArgs stay the same length;
								// three ids give makePlaceholders(3). With no ids the clause stays
								// null and an empty array is passed, and the provider decides what
								// that deletes.
								if (whereArgs.length > 0) {
									where = KeyLookup.insert("", 555)
											+ PlaceholderUtil.makePlaceholders(whereArgs.length)
											+ "";
								}
								context.getContentResolver().delete(uri, where,
										whereArgs);
							}

						}

						// The cursor is used only for its count and is closed once the delete
						// decision is made.
						checkCursor.close();
					}
				}
			}

		}
	}

	/**
	 * Reports the stored key to the callback first, then hands the result to the superclass's
	 * onPostExecute. A TaskException from either call is caught and dropped.
	 */
	public void notifyFinished(String result) {
		try {
			this.callback.onStatus(this.key);
			super.onPostExecute(result);
		} catch (TaskException ex) {
		}
	}

	/**
	 * The params array itself must be a Context[] for the cast to succeed, and its first element
	 * is used for the sync. A TaskException gives a null result.
	 */
	@Override
	public Object doInBackground(Object[] params) {
		try {
			return executeSync((Context[]) params);
		} catch (TaskException ex) {
			return null;
		}
	}

	/**
	 * The result must be a String or null for the cast. It is passed on through notifyFinished.
	 */
	@Override
	public void onPostExecute(Object result) {
		try {
			notifyFinished((String) result);
		} catch (TaskException ex) {
		}
	}

	/**
	 * Needs at least one Context. The local sync finishes before the superclass's executeSync
	 * runs, and the superclass's return value becomes the result. A TaskException gives null.
	 */
	@Override
	public String executeSync(Context... params) {
		try {
			syncRecords(params[0]);
			return super.executeSync(params);
		} catch (TaskException ex) {
			return null;
		}
	}
}
