/*
 * Sorts by several fields one level at a time on one shared NSortEngine. The first field sorts the
 * whole collection with NFlag markers between groups. Each later field then sorts every marked
 * group on its own, adding markers again unless it is the last field.
 */
package com.peltarel.generic.util.sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TSortEngine implements Serializable {

	private static final long serialVersionUID = 1L;
	private NSortEngine m_nsortengineNse = null;

	/** Default constructor */
	public TSortEngine()
	{
		m_nsortengineNse = new NSortEngine();
	}

	public void setNullBeMin(boolean nullBeMin) {
		m_nsortengineNse.setNullBeMin(nullBeMin);
	}

	public void setNullBeMax(boolean nullBeMax) {
		m_nsortengineNse.setNullBeMax(nullBeMax);
	}

	public synchronized void SyncSort(Collection elements,List<String> fields,boolean reverse) throws Exception
	{
		m_nsortengineNse.setReverse(reverse);
		SyncSort(elements,fields);
	}

	public synchronized void SyncSort(Collection elements,List<String> fields) throws Exception
	{
		// The field list is consumed from the front, so it must be mutable and non-empty.
		String temp = fields.remove(0);
		if (fields.isEmpty())
		{
			m_nsortengineNse.SyncSort(elements,temp);
		}else
		{
		    int numberOfElements = elements.size();
				// sort by the first field, with NFlag markers separating groups of equal keys
				m_nsortengineNse.SyncSort(elements,true,temp);
				int i = fields.size();
				for (int j = 0; j < i; j++)
				{
					int y = 0;
					Object[] cloneElements = elements.toArray();
					temp = fields.remove(0);
					// The element count minus the original count equals the number of markers, and
					// so the number of groups.
					for (int k = 0; k < cloneElements.length - numberOfElements; k++)
					{
						Object tempObj = cloneElements[y];
						ArrayList tmpList = new ArrayList();
						while(!(tempObj instanceof NFlag))
						{
							tmpList.add(tempObj);
							y++;
							tempObj = cloneElements[y];
						}
						y++;
						elements.remove(tempObj);
						if (!fields.isEmpty())
						{
							m_nsortengineNse.SyncSort(tmpList,true,temp);
						}else
						{
							m_nsortengineNse.SyncSort(tmpList,temp);
						}

						for (int p = 0; p < tmpList.size(); p++)
					    {
							Object tempObj2 = tmpList.get(p);
							elements.remove(tempObj2);
						    // Each sorted group, together with its new markers, moves to the end
						    // in turn, so the groups keep their relative order.
						    elements.add(tempObj2);
					    }
					    tmpList.clear();
					}
				}
		}
	}
}
