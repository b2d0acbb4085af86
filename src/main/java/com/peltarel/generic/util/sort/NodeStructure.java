/*
 * Maps each key to an ArrayList of the contents added under it, in insertion order, so that
 * NSortEngine can group elements that share a key.
 */
package com.peltarel.generic.util.sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class NodeStructure implements Serializable {
	private static final long serialVersionUID = 1L;
	private HashMap m_hashtableHs = new HashMap();

	public ArrayList getNodes(Object obj) throws Exception
	{
		// Returns the stored list itself, or null when the key is absent.
		return (ArrayList)m_hashtableHs.get(obj);
	}

	public Object getNode(Object obj,int index) throws Exception
	{
		return ((ArrayList)m_hashtableHs.get(obj)).get(index);
	}

	public ArrayList removeNodes(Object obj) throws Exception
	{
		return (ArrayList)m_hashtableHs.remove(obj);
	}

	public Object removeNode(Object obj,int index) throws Exception
	{
		ArrayList temp = (ArrayList)m_hashtableHs.remove(obj);
		Object returnObj = temp.remove(index);
		m_hashtableHs.put(obj,temp);
		return returnObj;
	}

	public Object removeNode(Object obj) throws Exception
	{
		// Takes the last content under the key; the list stays mapped even when this empties it.
		ArrayList temp = (ArrayList)m_hashtableHs.remove(obj);
		Object returnObj = temp.remove(temp.size() - 1);
		m_hashtableHs.put(obj,temp);
		return returnObj;
	}

	public void addNode(Object key,Object content) throws Exception
	{
		ArrayList temp = (ArrayList)m_hashtableHs.remove(key);
		if (temp == null) temp = new ArrayList();
		temp.add(content);
		m_hashtableHs.put(key,temp);
	}

	public Object[] getKeys()
	{
		// Keys come back in HashMap order, which is unspecified.
		return m_hashtableHs.keySet().toArray();
	}
}
