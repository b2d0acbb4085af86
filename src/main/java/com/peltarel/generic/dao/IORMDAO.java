/*
 * Generic save, update, delete and list-all contract over a type variable named IModel.
 */
package com.peltarel.generic.dao;

import java.util.List;

public interface IORMDAO<IModel> extends IDAO {
    public abstract IModel save(IModel model);

    public abstract IModel update(IModel model);

    public abstract void delete(IModel model);

    public abstract List<IModel> queryAll(Class<IModel> modelClass);
}
