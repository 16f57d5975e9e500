/*
 * Integration tests of TagsAndCommentsOperationService, which saves tags and comments under an
 * entity key, lists them, searches them by word grouped by module, and deletes all of an entity's
 * data. Every document is keyed by module 5, a clock-derived entity code, sub-entity 1, tenant 1
 * and company 1, so different runs do not read each other's documents. Each test deletes its
 * entity at the end.
 */
package com.acme.document.service.mongodb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.acme.document.core.mongodb.model.Comment;
import com.acme.document.core.mongodb.model.ModulewiseSearch;
import com.acme.document.core.mongodb.model.Tag;
import com.acme.document.core.mongodb.model.TextSerch;
import com.acme.document.service.StartedProgram;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Tags and comments of an entity on the Mongo stand-in. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(loader = StartedProgram.class)
public class TagsAndCommentsTest {

	@Autowired
	private TagsAndCommentsOperationService service;

	@Test
	public void anEntitysTagsAndCommentsAreKeptListedAndDeleted() {
		// The entity code comes from the clock and stays below 1,000,000.
		int entity = (int) (System.nanoTime() % 1000000);
		Tag tag = new Tag();
		fill(tag, entity);
		tag.setTags(Arrays.asList("gold", "ring"));
		String id = service.saveOrUpdate(tag).getId();
		// Looking up tags by the same key returns the document just saved.
		assertEquals(id, service.getAllTagsAgainstEntity(tag).getId());

		Comment first = comment(entity, "first", 1000), second = comment(entity, "second", 2000);
		// Comments are listed newest first: the one at time 2000 comes before the one at 1000.
		assertEquals("second", service.getAllCommentsOfEntity(first).get(0).getComment());
		service.deleteComment(second.getId());
		assertEquals(1, service.getAllCommentsOfEntity(first).size());

		// Deleting the entity removes its tags and its remaining comment together.
		service.deleteEntity(5, entity, 1);
		assertNull(service.getAllTagsAgainstEntity(tag));
		assertTrue(service.getAllCommentsOfEntity(first).isEmpty());
	}

	@Test
	public void aWordFindsTheTagsAndCommentsHoldingItGroupedByModule() {
		int entity = (int) (System.nanoTime() % 1000000);
		String word = "emerald" + System.nanoTime();
		Tag tag = new Tag();
		fill(tag, entity);
		// The word is saved in upper case and searched in lower case, so the match ignores case.
		tag.setTags(Arrays.asList("Gold", word.toUpperCase()));
		service.saveOrUpdate(tag);
		comment(entity, "set with an " + word + " stone", 1000);
		comment(entity, "plain gold band", 2000);
		TextSerch search = new TextSerch();
		// The search holds two words; ruby matches nothing, and the other word still finds one tag
		// and one comment.
		search.setSearchStr("ruby " + word);
		search.setModule(Arrays.asList(5));
		search.setTag(true);
		search.setComment(true);
		search.setAttachment(true);
		List<ModulewiseSearch> found = service.getTagsFromDescription(search);
		assertEquals(1, found.size());
		assertEquals(Integer.valueOf(5), found.get(0).getModuleCode());
		assertEquals(1, found.get(0).getTags().size());
		assertEquals("set with an " + word + " stone", found.get(0).getComments().get(0).getComment());
		assertEquals(1, found.get(0).getComments().size());
		assertTrue(found.get(0).getAttachments().isEmpty());
		// The matching tags of the entity in module 5 give sub-entity code 1; module 6 gives none.
		assertEquals(Arrays.asList(1), service.getEntityCodesOfMatchingTags(word, 5, entity));
		assertTrue(service.getEntityCodesOfMatchingTags(word, 6, 0).isEmpty());
		// Without the space the words form one unknown word, and nothing is found.
		search.setSearchStr("ruby" + word);
		assertTrue(service.getTagsFromDescription(search).isEmpty());
		service.deleteEntity(5, entity, 1);
	}

	private Comment comment(int entity, String text, long time) {
		Comment c = new Comment();
		fill(c, entity);
		c.setComment(text);
		c.setDateTime(new Date(time));
		return service.saveComment(c);
	}

	private static void fill(com.acme.document.core.mongodb.model.BaseEntity e, int entity) {
		e.setModuleCode(5);
		e.setEntityCode(entity);
		e.setSubEntityCode(1);
		e.setTenantCode(1);
		e.setCompCode(1);
	}
}
