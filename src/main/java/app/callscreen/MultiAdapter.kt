/*
 * One adapter class serves many unrelated callback interfaces: the kind number picks what target
 * holds, and each method casts target to the type it needs. A method therefore works only on an
 * instance built with the matching target, and otherwise fails with a ClassCastException. The
 * roles cover a one-way binder call for the app set ID, coordinator layout insets, cascading menu
 * callbacks, profile installer result logging, a multimap kept in an OpenHashMap, reflective
 * instance creation, and size and transform changes on a CompositeHost.
 */
package app.callscreen

import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.gms.tasks.Task

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

import kotlin.reflect.KClass

/**
 * kind is read again only by createInstance, where 23 means target is a Constructor and any other
 * kind means target is a Type.
 */
class MultiAdapter(@JvmField var kind: Int, @JvmField var target: Any?) : graphics.OutlineShape, remote.ClientCall, viewcompat.InsetsListener, profile.ProfileDiagnostics, menuview.MenuHoverListener, menus.MenuCallback, construct.InstanceFactory {

    /**
     * Fills target with an empty container chosen by kind; for example, 29 gives the OpenHashMap
     * used by putEntry, removeEntry and removeValue, 10 gives the set used by removeListener, and
     * any unlisted kind gets a ResourcePool.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            10 -> target = LinkedHashSet<Any?>()
            12 -> target = graphics.PathData()
            18 -> target = buffers.SizedBuffer(9)
            19 -> target = SparseIntArray()
            // The third argument true makes this map keep access order, so reading an entry moves
            // it to the end.
            27 -> target = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            28 -> target = SparseArray<Any?>(10)
            29 -> target = collection.OpenHashMap()
            else -> target = pooling.ResourcePool()
        }
    }
    /**
     * flag is never read; target stays null.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    /**
     * Kind 4 wraps the store, factory and default extras in a CompositeHost, which viewModelFor
     * and the size and transform methods cast target back to.
     */
    constructor(store: androidx.lifecycle.ViewModelStore, factory: androidx.lifecycle.ViewModelProvider.Factory, defaultCreationExtras: androidx.lifecycle.viewmodel.CreationExtras = androidx.lifecycle.viewmodel.CreationExtras.Empty) : this(4, CompositeHost(store, factory, defaultCreationExtras))

    /**
     * Writes the interface token, then 0 for a null request or 1 followed by the parceled request,
     * and sends it as transaction 1 with no reply parcel and flag 1, which is Binder's one-way
     * flag, so the call does not wait for the service.
     */
    public override fun accept(client: Any?, completion: Any?) {
        val gmsClient: com.google.android.gms.common.internal.a_2 = client as appset.AppSetClient
        val taskSource = completion as taskimpl.TaskSource
        val proxy = gmsClient.q() as appset.AppSetServiceProxy
        val request = target as idrequest.AppSetRequest?
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        if ((request == null)) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            // The parcel is recycled even when transact throws; the task gets its null result only
            // after transact returns normally, so a thrown exception leaves it incomplete.
            parcel.recycle()
        }
        taskSource.task.setResult(null)
    }

    /**
     * Insets equal to those already stored in n are returned untouched, with no layout pass; new
     * ones are stored, o records whether the top inset is positive, and children with a behaviour
     * may then consume them.
     */
    public override fun onApplyWindowInsets(view: View, insets: viewcompat.InsetsCompat): viewcompat.InsetsCompat {
        val insetsImpl = insets.impl
        var applied = insets
        val coordinatorLayout = target as CoordinatorLayout
        if ((coordinatorLayout.n != insets)) {
            coordinatorLayout.n = insets
            coordinatorLayout.o = (insets.topInset() > 0)
            // Drawing is skipped only when o is false and there is no background; a positive top
            // inset always turns drawing on.
            coordinatorLayout.setWillNotDraw((coordinatorLayout.o || (coordinatorLayout.getBackground() != null)) == false)
            if (!insetsImpl.isConsumed()) {
                val childCount = coordinatorLayout.getChildCount()
                for (index in 0..< childCount) {
                    val childAt = coordinatorLayout.getChildAt(index)
                    val behavior = (childAt.getLayoutParams() as layout.ChildLayoutParams).behavior
                    // A behaviour sees the insets first; once one consumes them the rest see none.
                    if ((childAt.fitsSystemWindows && (behavior != null))) {
                        applied = behavior.onApplyWindowInsets(coordinatorLayout, childAt, applied)
                        if (applied.impl.isConsumed()) {
                            break
                        }
                    }
                }
            }
            // Layout is requested for any new insets, even when they arrived already consumed and
            // no child saw them.
            coordinatorLayout.requestLayout()
        }
        // Returns what the last behaviour gave back, or the incoming insets if no behaviour ran.
        return applied
    }

    /**
     * Closing a submenu first closes the whole menu tree from its root, then the host's callback
     * is told, if one is set.
     */
    public override fun onMenuModeChanged(menuModel: menus.MenuModel, closeAll: Boolean) {
        if ((menuModel is menus.SubMenuModel)) {
            menuModel.parentMenu.rootMenu().close(false)
        }
        val host = target as menuview.MenuPresenterHost
        val callback = host.callback
        if ((callback != null)) {
            callback.onMenuModeChanged(menuModel, closeAll)
        }
    }

    /**
     * Drops every pending message posted with this menu as its token, including the delayed
     * HoverRunnable from onMenuItemHovered.
     */
    public override fun onMenuItemRemoved(menuModel: menus.MenuModel, menuItem: MenuItem) {
        (target as menus.CascadingPopup).handler.removeCallbacksAndMessages(menuModel)
    }

    /**
     * The host's own menu is never forwarded; any other menu must be a SubMenuModel or the cast
     * throws, and false is returned when no callback is set.
     */
    public override fun onMenuItemSelected(menuModel: menus.MenuModel): Boolean {
        val host = target as menuview.MenuPresenterHost
        if ((menuModel === host.menu)) {
            return false
        }
        (menuModel as menus.SubMenuModel).item
        val callback = host.callback
        if ((callback != null)) {
            return callback.onMenuItemSelected(menuModel)
        }
        return false
    }

    /**
     * Clears every pending callback on the handler, finds menuModel among the shown menus and
     * posts a HoverRunnable 200 ms later for the menu after it, tokened by menuModel so removal
     * can cancel it; with three shown menus, a match at index 1 passes index 2, and a match at
     * index 2 passes null.
     */
    public override fun onMenuItemHovered(menuModel: menus.MenuModel, item: menus.MenuEntry) {
        val popup = target as menus.CascadingPopup
        val handler: Handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val shown = popup.shownMenus
        val size = shown.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menuModel === (shown[index] as menus.ShownMenu).menu) {
                break
            }
            index++
        }
        // A menu that is not shown schedules nothing.
        if (index == -1) {
            return
        }
        index++
        val next = if (index < shown.size) shown[index] as menus.ShownMenu else null
        handler.postAtTime(menus.HoverRunnable(this, next, item, menuModel), menuModel, SystemClock.uptimeMillis() + 200L)
    }

    public override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with data as the Throwable, every other code as debug;
     * an unlisted code such as 9 logs an empty message, and each code is still set on the
     * receiver.
     */
    public override fun onResult(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (target as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Multimap insert where a key holds one value or a ValueSet: adding B to a key holding A gives
     * a set of A and B, adding to a set extends it, and adding the very instance already stored
     * leaves the entry as it is.
     */
    public final fun putEntry(key: Any?, value: Any?) {
        val map = target as collection.OpenHashMap
        val index = map.findIndex(key)
        val absent = index < 0
        val existing: Any? = if (absent) null else map.values[index]
        var instance = value
        if ((existing != null)) {
            if (existing is collection.ValueSet) {
                existing.add(instance)
                instance = existing
            } else if (existing !== instance) {
                val valueSet = collection.ValueSet()
                valueSet.add(existing)
                valueSet.add(instance)
                instance = valueSet
            } else {
                instance = existing
            }
        }
        if (absent) {
            // findIndex returns a negative index for a missing key, and its bitwise inverse is the
            // slot to write; for example, -6 inverts to 5.
            val slot = index.inv()
            map.keys[slot] = key
            map.values[slot] = instance
            return
        }
        map.values[index] = instance
    }

    /**
     * For kind 23 the no-arg constructor is invoked; an InvocationTargetException is rethrown with
     * the constructor's own exception as cause, and access errors become AssertionError.
     */
    public override fun createInstance(): Any {
        when (this.kind) {
            23 -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (it: InstantiationException) {
                    throw RuntimeException("Failed to invoke " + constructor + " with no args", it)
                } catch (it: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke " + constructor + " with no args", it.getTargetException())
                } catch (it: IllegalAccessException) {
                    throw AssertionError(it)
                }
            }
            else -> {
                // Other kinds need a ParameterizedType whose first argument is a Class, such as
                // EnumSet of TimeUnit; a raw type, or a wildcard or type variable argument, throws
                // JsonFailure, and the result is an empty EnumSet.
                val type = target as Type
                if (type !is ParameterizedType) {
                    throw json.JsonFailure("Invalid EnumSet type: " + type.toString())
                }
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw json.JsonFailure("Invalid EnumSet type: " + type.toString())
                }
                // The element type is erased at runtime; any enum type satisfies the generic bound here.
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<TimeUnit>)
            }
        }
    }

    /**
     * Size, direction and density are ignored, so every request outlines the same path held in
     * target.
     */
    public override fun request(size: Long, layoutDirection: dimension.LayoutDir, density: dimension.ScreenDensity): graphics.ShapeOutline {
        return graphics.GenericOutline(target as graphics.DrawPath)
    }

    /**
     * Locks this adapter, so removals are serialized with any other code holding the same lock.
     */
    @Synchronized
    public final fun removeListener(job: jobs.ActiveJob) {
        @Suppress("UNCHECKED_CAST")
        (target as LinkedHashSet<Any?>).remove(job)
    }

    /**
     * The key is the default-key prefix plus the qualified name, so one class always maps to the
     * same view model; local and anonymous classes have no qualified name and are rejected.
     */
    public final fun viewModelFor(modelClass: KClass<*>): androidx.lifecycle.ViewModel {
        val owner = target as CompositeHost
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return owner.obtainViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)
    }

    /**
     * Load state 1 returns a fixed true at once; otherwise a mutable false state is returned and
     * handed to the registered LoadCallback to change later.
     */
    public final fun requestPermissionResult(): runtime.ObservableValue<Boolean> {
        val loader = emoji.EmojiLoader.get()
        if ((loader.loadState() == 1)) {
            return fontload.FixedValue(true)
        }
        val state = runtime.RuntimeSupport.mutableValueOf(false, runtime.RuntimeMarker.EQUALITY_POLICY)
        loader.registerCallback(fontload.LoadCallback(state, this))
        return state
    }

    /**
     * Shrinks the host by left plus wrapped across and top plus wrapped2 down, then shifts the
     * transform; 100 by 80 with left 10, wrapped 5, top 4 and wrapped2 6 gives 85 by 70.
     */
    public final fun adjustOffset(left: Float, top: Float, wrapped: Float, wrapped2: Float) {
        val host = target as CompositeHost
        val transform = host.transform()
        val size = measure.SizePacking.pack(geom.SizeMath.width(host.size()) - (wrapped + left), geom.SizeMath.height(host.size()) - (wrapped2 + top))
        // The negated comparison rejects NaN as well as negative sizes, and it throws before
        // setSize, so the host is left unchanged on failure.
        if (!(geom.SizeMath.width(size) >= 0.0f) || !(geom.SizeMath.height(size) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        host.setSize(size)
        transform.translate(left, top)
    }

    public final fun noOp() {
    }

    /**
     * Returns true only when the value was there; a ValueSet is dropped from the map once it
     * empties, and a single value is matched by equals.
     */
    public final fun removeEntry(key: Any?, value: Any?): Boolean {
        val map = target as collection.OpenHashMap
        val stored = map.valueFor(key)
        if (stored == null) {
            return false
        }
        if (stored is collection.ValueSet) {
            val removed = stored.remove(value)
            if (removed && stored.isEmpty()) {
                map.removeKey(key)
            }
            return removed
        }
        if (stored.equals(value)) {
            map.removeKey(key)
            return true
        }
        return false
    }

    /**
     * Walks every occupied slot, removing value from each ValueSet and dropping entries whose set
     * empties or whose single value is this same instance.
     */
    public final fun removeValue(value: Any?) {
        val map = target as collection.OpenHashMap
        val metadata = map.metadata
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var word = metadata[group]
                // Each metadata word covers 8 slots; skip groups without any occupied slot.
                if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // The shift yields 0 for groups before lastGroup and 1 at lastGroup, so count
                    // is 8, then 7 in the last group, whose return ends the scan.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (offset in 0..< count) {
                        // A low byte with its high bit clear marks an occupied slot; shifting the
                        // word by 8 brings the next slot's byte down.
                        if ((word and 0xffL) < 128L) {
                            val slot = (group shl 3) + offset
                            val key = map.keys[slot]
                            val stored = map.values[slot]
                            val matched: Boolean
                            if (stored is collection.ValueSet) {
                                stored.remove(value)
                                matched = stored.isEmpty()
                            } else {
                                matched = stored === value
                            }
                            if (matched) {
                                map.removeAt(slot)
                            }
                        }
                        word = word shr 8
                    }
                    if (count != 8) {
                        return
                    }
                }
                if (group == lastGroup) {
                    return
                }
                group++
            }
        }
    }

    /**
     * Translating to the pivot, scaling and translating back applies the scale about pivot rather
     * than the transform's origin.
     */
    public final fun scaleAround(scaleX: Float, scaleY: Float, pivot: Long) {
        val transform = (target as CompositeHost).transform()
        transform.translate(geom.OffsetMath.x(pivot), geom.OffsetMath.y(pivot))
        transform.scale(scaleX, scaleY)
        transform.translate(-geom.OffsetMath.x(pivot), -geom.OffsetMath.y(pivot))
    }

    /**
     * Only tasks where c() is false and canceled is false are examined; a ServiceException with
     * code 43001, 43002, 43003 or 17 reruns the fetch on the fallback, codes 43000 and 15 become
     * failed tasks with a retry message, and everything else returns task unchanged.
     */
    public final fun mapAppSetIdError(task: Task<*>): Task<*> {
        val instance = target as appsetid.AppSetIdSource
        if (!task.c() && !(task as taskimpl.TaskResult).canceled) {
            val e = task.a()
            if ((e is api.ServiceException)) {
                val code = e.status.statusCode
                if (((code == 43001) || (code == 43002) || (code == 43003) || (code == 17))) {
                    val fallback = instance.delegate as appsetid.AppSetIdSource
                    val e2 = taskimpl.TaskSource()
                    (fallback.delegate as ExecutorService).execute(appsetid.FetchTask(0, fallback, e2))
                    return e2.task
                }
                if (code == 43000) {
                    val e3 = Exception("Failed to get app set ID due to an internal error. Please try again later.")
                    val result = taskimpl.TaskResult()
                    result.setException(e3)
                    return result
                }
                if (code == 15) {
                    val e3 = Exception("The operation to get app set ID timed out. Please try again later.")
                    val result = taskimpl.TaskResult()
                    result.setException(e3)
                    return result
                }
            }
        }
        return task
    }

    /**
     * Unlike adjustOffset, this shifts the transform without touching the host size.
     */
    public final fun applyScroll(left: Float, top: Float) {
        (target as CompositeHost).transform().translate(left, top)
    }

    public final fun selectRange(state: input.TextValue, layoutResult: Long, flag: Boolean, adjustment: selection.SelectionMode) {
        val manager = this.target as selection.SelectionManager
        // The handle shows as a cursor when the updated range is collapsed, otherwise as a
        // selection.
        val collapsed = typography.TextRanges.isCollapsed(selection.SelectionManager.updateSelection(manager, state, layoutResult, flag, false, adjustment, false))
        manager.setHandleState(if (collapsed) HandleState.Cursor else HandleState.Selection)
    }

    companion object {
        @JvmStatic
        public final fun countSegments(itemCount: Int, groupSize: Int): Int {
            // For example, 5 items with groupSize 2 give 2 groups inside the loop plus 1 final group,
            // returning 3; groupSize of 1 adds a group on every item, and a leftover count adds one more
            // at the end.
            var count = 0
            var groups = 0
            for (index in 0..< itemCount) {
                count++
                if ((count == groupSize)) {
                    groups++
                    count = 0
                } else if ((count > groupSize)) {
                    groups++
                    count = 1
                }
            }
            // A trailing partial group counts as one more, and zero items give zero groups.
            return if (count > 0) groups + 1 else groups
        }
    }
}
