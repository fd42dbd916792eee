/*
 * After the normal registration, observe() reaches into LiveData's private fields by reflection.
 * It copies the data's current version into the new observer wrapper's last-seen version. LiveData
 * delivers a value only to wrappers whose last version is below the data's version, so the
 * observer then waits for the next setValue or postValue.
 */
package welderex.hub;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

// 新注册的观察者不会收到注册前已设置的值
public final class VersionSyncLiveData<T> extends MutableLiveData<T> {

    @Override
    public final void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Registration must come first, because the wrapper read below exists only after
        // super.observe has put it into mObservers.
        super.observe(owner, observer);
        try {
            Class clazz = LiveData.class;
            Field observerField = clazz.getDeclaredField("mObservers");
            observerField.setAccessible(true);
            Object observers = observerField.get(this);
            Class<?> classOfObservers = observers.getClass();
            // The observer map's get(Object) is looked up on the map's runtime class. The code
            // expects it to return a Map.Entry, which is unwrapped to reach the wrapper.
            Method method = classOfObservers.getDeclaredMethod("get", Object.class);
            method.setAccessible(true);
            //拿到map中当前Observer对应的ObserverWrapper对象
            Object entryOfObserver = method.invoke(observers, observer);
            Object objOfWrapper = null;
            if (entryOfObserver instanceof Map.Entry) {
                objOfWrapper = ((Map.Entry) entryOfObserver).getValue();
            }
            // If the owner is already destroyed, super.observe adds nothing, the lookup finds no
            // wrapper, and the exception thrown here is caught below.
            if (objOfWrapper == null) {
                throw new NullPointerException("ObserverWrapper can not be null");
            }
            Class<?> classOfWrapper = objOfWrapper.getClass(); //拿到ObserverWrapper的具体子类
            Class superClassOfWrapper = classOfWrapper.getSuperclass(); //拿到其父类ObserverWrapper
            Field mLastVersionField = superClassOfWrapper.getDeclaredField("mLastVersion");
            mLastVersionField.setAccessible(true); //该版本字段设置为可访问
            Field mVersionField = clazz.getDeclaredField("mVersion"); //拿到livedata的版本字段
            mVersionField.setAccessible(true);
            Object mVersionValue = mVersionField.get(this); //拿到当前的mVersion
            mLastVersionField.set(objOfWrapper, mVersionValue); //将mVersion赋值给该版本字段

            // Turns accessibility off again on these Field and Method objects. This step is
            // skipped if any earlier step throws.
            observerField.setAccessible(false);
            method.setAccessible(false);
            mLastVersionField.setAccessible(false);
            mVersionField.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
