package com.gallabex.messeinfo.kernel.data;

import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.MapHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one value object together with extra data and a per-instance cache. Hash code and equality
 * are taken from the wrapped VO.
 */
public abstract class AbstractCVO<PrimaryKeyType, ValueObjectType extends AbstractVO<PrimaryKeyType>>
implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private ValueObjectType vo;

	private Object data;


	public ValueObjectType getVO() {
		return vo;
	}

	public void setVO(ValueObjectType vo) {
		this.vo = vo;
	}




	/**
	 * Keyed by getPK(). When several CVOs share a PK, the last one iterated replaces the earlier
	 * ones. A null collection yields an empty map, never null.
	 */
	public static <PKType, VType extends AbstractCVO<PKType, ?>> HashMap<PKType, VType> abstractCVOs2Map(Collection<VType> abstractCVOs) {
		HashMap<PKType, VType> map = null;
		if (abstractCVOs != null) {
			map = MapHelper.createHashMap(abstractCVOs.size());
			for (VType abstractCVO : abstractCVOs) {
				map.put(abstractCVO.getPK(), abstractCVO);
			}
		}
		else {
			map = MapHelper.createHashMap(0);
		}
		return map;
	}

	/**
	 * A null collection is rejected. The PKs come in iteration order, and an entry is null for any
	 * CVO whose VO is not set.
	 */
	public static <PKType, VType extends AbstractCVO<PKType, ?>> List<PKType> getPKs(Collection<VType> abstractCVOs) {
		if (abstractCVOs == null) {
			throw new IllegalArgumentException("Parameter 'abstractCVOs' is null.");
		}

		List<PKType> pkList = new ArrayList<>(abstractCVOs.size());
		for (VType abstractCVO : abstractCVOs) {
				pkList.add(abstractCVO.getPK());
		}
		return pkList;
	}


	/**
	 * A null collection is rejected. The list keeps iteration order and may hold null for CVOs
	 * without a VO.
	 */
	public static <PKType, VOType extends AbstractVO<PKType>, CVOType extends AbstractCVO<PKType, VOType>> List<VOType> getVOs(Collection<CVOType> abstractCVOs) {
		if (abstractCVOs == null) {
			throw new IllegalArgumentException("Parameter 'abstractCVOs' is null.");
		}

		List<VOType> voList = new ArrayList<>(abstractCVOs.size());
		for (CVOType abstractCVO : abstractCVOs) {
			voList.add(abstractCVO.getVO());
		}
		return voList;
	}


	@Override
	public int hashCode() {
		// The VO must be set before this object is hashed, for example as a map key or set
		// element.
		return vo.hashCode();
	}


	@Override
	public boolean equals(Object other) {
		// Exact class match, so instances of different subclasses are never equal.
		if (other == null || ! getClass().equals(other.getClass())) {
			return false;
		}

		AbstractVO<?> vo1 = getVO();
		AbstractVO<?> vo2 = ((AbstractCVO<?, ?>) other).getVO();

		if (EqualsHelper.isEqual(vo1, vo2)) {
			if (vo1 == null || EqualsHelper.isEqual(vo1.getPrimaryKey(), vo2.getPrimaryKey())) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Returns false for a null PK or a null collection. Every element must have a VO, because
	 * getVO() is dereferenced.
	 */
	public static <PKType, VType extends AbstractCVO<PKType, ?>> boolean containsPK(
		PKType primaryKey,
		Collection<VType> abstractCVOs
	) {
		if (primaryKey != null && abstractCVOs != null) {
	        for (VType abstractCVO : abstractCVOs) {
	        	if (primaryKey.equals(abstractCVO.getVO().getPrimaryKey())) {
	        		return true;
	        	}
	        }
		}
	    return false;
	}


	/**
	 * Gib den Primary Key des Value Objects zurück.
	 * Warning: Implementations should not use this method in the constructor!
	 * @return Primary key of the Value Object.
	 */
	public PrimaryKeyType getPK() {
		// Null until a VO is set, which is why constructors must not rely on it.
		PrimaryKeyType pk = null;
		if (vo != null) {
			pk = vo.getPrimaryKey();
		}
		return pk;
	}
	
	public PrimaryKeyType getId() {
		return getPK();
	}
	
	public PrimaryKeyType getID() {
		return getPK();
	}



	/**
	 * Created lazily on the first read or write, so CVOs that never cache carry no map.
	 */
	private Map<Object, Object> cacheMap = null;


	private Map<Object, Object> getCacheMap() {
		if (cacheMap == null) {
			cacheMap = new HashMap<>();
		}
		return cacheMap;
	}
	
	
	protected Object readCache(Object key) {
		Object value = getCacheMap().get(key);
		return value;
	}
	
	
	protected void writeCache(Object key, Object value) {
		getCacheMap().put(key, value);
	}
	
	
	/**
	 * Data is used to hold additional data in the CVO that can not be stored in the underlying VO.
	 */
	public Object getData() {
		return data;
	}


	public void setData(Object data) {
		this.data = data;
	}


	/**
	 * Sortiert die übergebenen abstractCVOs entsprechend den PKs in der orderedPKs-Liste. Elemente in der abstractCVOs-Liste,
	 * die NICHT in der orderedPKs-Liste enthalten sind, fliegen raus!
	 * @param abstractCVOs
	 * @param orderedPKs
	 * @return
	 */
	public static <PKType, VType extends AbstractCVO<PKType, ?>> List<VType> sortByOrderedPKs(List<VType> abstractCVOs, List<PKType>orderedPKs) {
		// The result has exactly one entry per element of orderedPKs. A PK with no matching CVO
		// adds a null entry, and CVOs whose PK is absent from orderedPKs are left out.
		List<VType> orderedCVOs = new ArrayList<>(abstractCVOs.size());
		Map<PKType, VType> map = abstractCVOs2Map( abstractCVOs );
		
		for(PKType pk : orderedPKs) {
			VType abstractCVO = map.get(pk);
			orderedCVOs.add(abstractCVO);
		}
		
		return orderedCVOs;
	}
	

	@Override
	public AbstractCVO clone() {
		try {
			@SuppressWarnings("unchecked")
			AbstractCVO<PrimaryKeyType, ValueObjectType> clone = (AbstractCVO<PrimaryKeyType, ValueObjectType>) super.clone();
			// Only the VO is deep-cloned. super.clone() copies data by reference, so a clone
			// shares it with the original. The clone starts with its own empty cache.
			clone.vo = vo != null ? (ValueObjectType) vo.clone() : null;
			clone.cacheMap = null;
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// this should not happen
			throw new RuntimeException(e);
		}
	}


	/**
	 * we are only interested in equality of ID and edit times!
	 * @param cvoCol1
	 * @param cvoCol2
	 * @return
	 */
    public static boolean checkSameCVOsSameEditTimes(Collection<? extends AbstractCVO> cvoCol1, Collection<? extends AbstractCVO> cvoCol2) {

        if (cvoCol1 == cvoCol2) {
            return true;
        }

        // Null and empty count as the same, so null vs. empty yields true.
        if (   CollectionsHelper.empty(cvoCol1) && CollectionsHelper.empty(cvoCol2)    ) {
            return true;
        }

        if (   !CollectionsHelper.empty(cvoCol1) && CollectionsHelper.empty(cvoCol2)
            || CollectionsHelper.empty(cvoCol1) && !CollectionsHelper.empty(cvoCol2)    ) {
            return false;
        }

        // -- now CollectionsHelper.notEmpty(cvoCol1) AND CollectionsHelper.notEmpty(cvoCol2)

        // first option: list sizes must match
        int sizeCVO1 = cvoCol1.size();
        int sizeCVO2 = cvoCol2.size();
        if (sizeCVO1 != sizeCVO2) {
            return false;
        }

        // second option: all PKs must match
        Map<Object, ? extends AbstractCVO> cvo1PKMap = abstractCVOs2Map(cvoCol1);
        Map<Object, ? extends AbstractCVO> cvo2PKMap = abstractCVOs2Map(cvoCol2);
        if (cvo1PKMap.size() != cvo2PKMap.size()) {
            return false;
        }
        for (AbstractCVO abstractCVO2: cvoCol2) {
            // Equal sizes plus every PK of cvoCol2 found in cvoCol1 means both collections have
            // the same PK set.
            AbstractCVO abstractCVO1 = cvo1PKMap.get(abstractCVO2.getPK());
            if (abstractCVO1 == null) {
                return false;
            }

            Date editTime1 = abstractCVO1.getVO().getEditTime();
            Date editTime2 = abstractCVO2.getVO().getEditTime();
            if (!EqualsHelper.isEqual(editTime1, editTime2)) {
                return false;
            }
        }   

        return true;
    }


	/**
	 * Delegates to the VO's transient map, so the VO must be set.
	 */
	public void put(Object key, Object value) {
		getVO().put(key, value);
	}
	
	
	public Object get(Object key) {
		return getVO().get(key);
	}
	
	
	public String variables() {
		return VariablesProvider.getVariables(this);
	}
}
