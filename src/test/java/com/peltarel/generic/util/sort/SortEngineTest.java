/*
 * Checks that NSortEngine and TSortEngine sort a list in place by fields named after getters, with
 * nulls first by default and last under setNullBeMax, descending when given a true flag, ties
 * broken by the next field, and NFlag markers placed after each group.
 */
package com.peltarel.generic.util.sort;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class SortEngineTest {

	/**
	 * The engines read fields through getName and getAge; toString joins name and age, so a null
	 * prints as "null".
	 */
	public static class Person {
		private final String name;

		private final Integer age;

		public Person(String name, Integer age) {
			this.name = name;
			this.age = age;
		}

		public String getName() {
			return name;
		}

		public Integer getAge() {
			return age;
		}

		@Override
		public String toString() {
			return name + age;
		}
	}

	private static List<Object> people() {
		return new ArrayList<Object>(Arrays.asList(new Person("Cid", 30), new Person(null, 25), new Person("Ann", 30), new Person("Bo", 25),
				new Person("Dee", null)));
	}

	/**
	 * An NFlag prints as "|", showing where one group ends.
	 */
	private static String names(Collection<Object> elements) {
		StringBuilder out = new StringBuilder();
		for (Object element : elements) {
			out.append(element instanceof NFlag ? "| " : element + " ");
		}
		return out.toString().trim();
	}

	@Test
	public void nSortEngineSortsByAGetterWithNullsFirstOrLast() throws Exception {
		List<Object> people = people();
		NSortEngine engine = new NSortEngine();
		engine.SyncSort(people, "Name");
		assertEquals("null25 Ann30 Bo25 Cid30 Deenull", names(people));
		engine.setNullBeMax(true);
		engine.SyncSort(people, "Name");
		assertEquals("Ann30 Bo25 Cid30 Deenull null25", names(people));
		engine.SyncSort(people, "Name", true);
		// Descending with nulls as the largest value puts the null name first.
		assertEquals("null25 Deenull Cid30 Bo25 Ann30", names(people));
	}

	@Test
	public void nSortEngineSortsTiesByTheNextFieldAndMarksGroups() throws Exception {
		List<Object> people = people();
		new NSortEngine().SyncSort(people, new Vector<String>(Arrays.asList("Age", "Name")));
		// Dee's null age sorts first; within 25 the null name comes before Bo, and within 30 Ann
		// comes before Cid.
		assertEquals("Deenull null25 Bo25 Ann30 Cid30", names(people));
		people = people();
		NSortEngine nullsLast = new NSortEngine();
		nullsLast.setNullBeMax(true);
		nullsLast.SyncSort(people, new Vector<String>(Arrays.asList("Age", "Name")));
		assertEquals("Bo25 null25 Ann30 Cid30 Deenull", names(people));
		people = people();
		new NSortEngine().SyncSort(people, true, "Age");
		// With one field, ties keep their input order (null25 before Bo25, Cid30 before Ann30),
		// and a marker follows each age group, the last one included.
		assertEquals("Deenull | null25 Bo25 | Cid30 Ann30 |", names(people));
	}

	@Test
	public void tSortEngineSortsByTwoFields() throws Exception {
		List<Object> people = people();
		new TSortEngine().SyncSort(people, new ArrayList<String>(Arrays.asList("Age", "Name")));
		assertEquals("Deenull null25 Bo25 Ann30 Cid30", names(people));
		people = people();
		TSortEngine reverse = new TSortEngine();
		reverse.setNullBeMax(true);
		reverse.SyncSort(people, new ArrayList<String>(Arrays.asList("Age", "Name")), true);
		// Descending with nulls largest: null age first, then age 30 by name descending, then age
		// 25 with the null name before Bo.
		assertEquals("Deenull Cid30 Ann30 null25 Bo25", names(people));
	}
}
