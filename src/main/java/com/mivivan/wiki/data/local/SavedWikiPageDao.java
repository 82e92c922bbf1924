/*
 * Declares storage for saved wiki pages, implemented by SavedWikiPageDao_Impl: suspending writes
 * and single-page lookups that take a Continuation, plus a Flow of the pages matching a query
 * string.
 */
package com.mivivan.wiki.data.local;

import com.mivivan.wiki.data.model.SavedWikiPage;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SavedWikiPageDao {
  Object upsert(SavedWikiPage page, Continuation<? super Unit> continuation);

  Object findByUrl(String url, Continuation<? super SavedWikiPage> continuation);

  Object findByTitle(String normalizedTitle, Continuation<? super SavedWikiPage> continuation);

  Object deleteByUrl(String url, Continuation<? super Unit> continuation);

  Flow<List<SavedWikiPage>> observeSavedPages(String query);
}
