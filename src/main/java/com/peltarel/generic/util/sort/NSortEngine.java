/*
 * Sorts a collection in place by bean properties read through public get<Field> methods. The first
 * field's values become keys in a NodeStructure that groups the elements under each key. The
 * distinct keys are sorted with the comparator, and the collection is rebuilt group by group,
 * optionally with an NFlag after each group. Groups holding several elements are sorted by the
 * remaining fields through a fresh engine. The methods are synchronized because every call works
 * through the engine's own fields.
 */
package com.peltarel.generic.util.sort;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Vector;

public class NSortEngine implements Serializable {
	private static final long serialVersionUID = 1L;
	private NodeStructure m_nodestructureNs = null;
	private Vector m_stringFields = null;
	private boolean m_booleanFlag = false;
	private boolean m_booleanReverse = false;
	private Comparator m_comparator = null;

	/** Default constructor */
	public NSortEngine()
	{
		m_nodestructureNs = new NodeStructure();
	}

	/**
	 * Falls back to NullBeMinComparator when neither setter has run.
	 */
	public Comparator getComparator() {
		if (m_comparator == null)
		{
			m_comparator = new NullBeMinComparator();
		}
		return m_comparator;
	}

	public void setNullBeMin(boolean min)
	{
		if (min)
		{
			m_comparator = new NullBeMinComparator();
		} else
		{
			m_comparator = new NullBeMaxComparator();
		}
	}

	public void setNullBeMax(boolean max)
	{
		if (max)
		{
			m_comparator = new NullBeMaxComparator();
		} else
		{
			m_comparator = new NullBeMinComparator();
		}
	}


	public void setReverse(boolean reverse)
	{
		m_booleanReverse = reverse;
	}

	/**
	 * Reads the key by calling the public no-argument method named get plus the field, so "Name"
	 * calls getName(). A missing method, or a getter that throws, surfaces as an exception from
	 * this call.
	 */
	public Object MappingFieldToKey(Object obj, String field) throws Exception
	{
		Class classes = obj.getClass();
		Method method = classes.getMethod("get" + field,null);
		return method.invoke(obj,null);
	}

	private void ConstructNodeStructure(Object[] objects) throws Exception
	{
		// Takes the first field off the list it was given, so the caller's Vector loses that
		// entry; the fields left over drive tie-breaking in ConstructResult.
		String tempField = (String)m_stringFields.remove(0);
		for (int i = 0; i < objects.length; i++)
		{
			// The keys are HashMap keys, so elements are grouped by equals and hashCode and keep
			// their original order within a group.
			m_nodestructureNs.addNode(MappingFieldToKey(objects[i],tempField),objects[i]);
		}
	}

	private void ConstructResult(Object[] objects,Collection elements) throws Exception
	{
		// The collection must support clear and add, because it is refilled from the groups.
		elements.clear();
		for (int i = 0; i < objects.length; i++)
		{
			// Reverse walks the sorted keys from the end. Ties are sorted by a fresh engine with this
			// engine's null order on a copy of the remaining fields, so each group starts from the
			// same field list.
			ArrayList temp = m_nodestructureNs.removeNodes(objects[((m_booleanReverse) ? (objects.length - i - 1) : i)]);
			if ((m_stringFields.size() > 0) && (temp.size() > 1))
			{
				NSortEngine engine = new NSortEngine();
				engine.m_comparator = getComparator();
				engine.SyncSort(temp,(Vector)m_stringFields.clone(),m_booleanReverse);
			}
			while (!temp.isEmpty()) elements.add(temp.remove(0));
			if (m_booleanFlag) elements.add(new NFlag("Sorting"));
		}
		// The marker flag resets after each run, so it applies only to the call that set it; the
		// reverse setting stays until it is changed.
		m_booleanFlag = false;
	}

	private void Sort(Object[] objects) throws Exception
	{
		// NodeStructure hands back keys in hash order, so this sort is what puts them in order.
		Arrays.sort(objects, getComparator());
	}

	public synchronized void SyncSort(Collection elements,Vector fields) throws Exception
	{
		m_stringFields = fields;
		ConstructNodeStructure(elements.toArray());
		Object[] temp = m_nodestructureNs.getKeys();
		Sort(temp);
		ConstructResult(temp,elements);
	}

	public synchronized void SyncSort(Collection elements,boolean control,Vector fields) throws Exception
	{
		//control = true means using NFlag
		//control = false means not using NFlag
		m_booleanFlag = control;
		SyncSort(elements,fields);
	}

	public synchronized void SyncSort(Collection elements,String field) throws Exception
	{
		Vector temp = new Vector();
		temp.add(field);
		SyncSort(elements,temp);
	}

	public synchronized void SyncSort(Collection elements,boolean control,String field) throws Exception
	{
		Vector temp = new Vector();
		temp.add(field);
		SyncSort(elements,control,temp);
	}

	public synchronized void SyncSort(Collection elements,String field,boolean reverse) throws Exception
	{
		//Default is not using NFlag
		setReverse(reverse);
		SyncSort(elements,field);
	}

	public synchronized void SyncSort(Collection elements,String field,boolean control,boolean reverse) throws Exception
	{
		setReverse(reverse);
		SyncSort(elements,control,field);
	}

	public synchronized void SyncSort(Collection elements,Vector fields,boolean control,boolean reverse) throws Exception
	{
		setReverse(reverse);
		SyncSort(elements,control,fields);
	}

	public synchronized void SyncSort(Collection elements,Vector fields,boolean reverse) throws Exception
	{
		//Default is not using NFlag
		setReverse(reverse);
		SyncSort(elements,fields);
	}
}
