package http.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: the rows are under data.list.
 */
public class ListInfo<T> implements Serializable {

    public static final long serialVersionUID = 1L;
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
