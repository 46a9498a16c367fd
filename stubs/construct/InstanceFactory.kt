// Stand-in for Gson's ObjectConstructor.
package construct

interface InstanceFactory {
    fun createInstance(): Any
}
