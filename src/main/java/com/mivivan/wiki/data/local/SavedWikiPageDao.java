package com.mivivan.wiki.data.local;

import com.mivivan.wiki.data.model.SavedWikiPage;

import unnamed.Continuation;
import unnamed.Flow;

public interface SavedWikiPageDao {
  Object upsert(SavedWikiPage page, Continuation continuation);

  Object findByUrl(String url, Continuation continuation);

  /**
   * Expects an already normalized title, which is matched for equality against the normalizedTitle
   * column.
   */
  Object findByTitle(String normalizedTitle, Continuation continuation);

  Object deleteByUrl(String url, Continuation continuation);

  Flow observeSavedPages(String query);
}
