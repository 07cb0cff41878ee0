/*
 * Sends coupon detail, status, delete and limit requests and passes each reply to the view. Each
 * public method wraps one of the query strings below and a variables object in a {query,
 * variables} JSON body. The variables hold the current auth token, the coupon code and the changed
 * value. Each method sends the body through its own dataManager call, subscribes on the io
 * scheduler, observes on the ui scheduler, and adds the subscription to compositeDisposable. If a
 * reply's error list is non-null, its first message goes to a snackbar; otherwise the matching
 * view callback runs.
 */
package app.coupon.details.di

import app.network.api.ApiDelegate
import app.util.SchedulerProvider
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CouponUpdatePresenter<V: CouponUpdateView> @Inject
 constructor(dataManager: ApiDelegate, schedulerProvider: SchedulerProvider,
             compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
		CouponUpdateMvpPresenter<V> {



	override fun updateCouponActive(coupon_code: String?, active: Boolean) {
		// The right side of ?: runs whenever the left side yields null, which includes a null
		// reply and a null error list, so onCouponStatusUpdated can receive a null model; deleted
		// is false here, and activeState repeats the requested value.
		compositeDisposable.add(dataManager.queryCamsRecord(buildActiveQuery(coupon_code, active))
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.ui())
				.subscribe({ it ->
					it?.getErrors()?.let { errors -> view?.showSnackbar(errors[0].message) }
							?: view!!.onCouponStatusUpdated(it, false, active)
				}, {
				}))
	}

	// Details go to onCouponDetailsLoaded instead of a status callback; the details mapper sets
	// data to null when no coupon comes back for the code.
	override fun fetchCouponDetails(coupon_code: String?) {
		compositeDisposable.add(dataManager.fetchCamsRecordB(buildDetailsQuery(coupon_code))
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.ui())
				.subscribe({ it ->
					it?.getErrors()?.let { errors -> view?.showSnackbar(errors[0].message) }
							?: view!!.onCouponDetailsLoaded(it)
				}, {
				}))
	}

	// Deletion reuses onCouponStatusUpdated with deleted = true and activeState = false, so the
	// view tells a deletion from a status change only by the deleted flag.
	override fun deleteCoupon(coupon_code: String?){
		compositeDisposable.add(dataManager.fetchCamsQueryBeta(buildDeleteQuery(coupon_code))
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.ui())
				.subscribe({ it ->
					it?.getErrors()?.let { errors -> view?.showSnackbar(errors[0].message) }
							?: view!!.onCouponStatusUpdated(it, true, false)
				}, {
				}))
	}

	// Only minimumCartValueAllowed is sent besides token and code, so the other coupon fields are
	// left out of this mutation.
	override fun updateMinCartValue(coupon_code: String?, minimum_cart_value_allowed: Float?){
		compositeDisposable.add(dataManager.fetchCamsQueryAlt(buildMinCartQuery(coupon_code, minimum_cart_value_allowed))
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.ui())
				.subscribe({ it ->
					it?.getErrors()?.let { errors -> view?.showSnackbar(errors[0].message) }
							?: view!!.onCouponFieldUpdated(it, 0)
				}, {
				}))
	}

	// Same flow as updateMinCartValue, but the value goes in as totalLimit and the reply reaches
	// onCouponFieldUpdated with option 1.
	override fun updateTotalLimit(coupon_code: String?, total_limit: Int?){
		compositeDisposable.add(dataManager.fetchDataD2(buildTotalLimitQuery(coupon_code, total_limit))
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.ui())
				.subscribe({ it ->
					it?.getErrors()?.let { errors -> view?.showSnackbar(errors[0].message) }
							?: view!!.onCouponFieldUpdated(it, 1)
				}, {
				}))
	}


	// Same flow again, with userLimit as the variable and option 2 passed to the view.
	override fun updateUserLimit(coupon_code: String?, user_limit: Int?){
		compositeDisposable.add(dataManager.fetchCamsQuery(buildUserLimitQuery(coupon_code, user_limit))
				.subscribeOn(schedulerProvider.io())
				.observeOn(schedulerProvider.ui())
				.subscribe({ it ->
					it?.getErrors()?.let { errors -> view?.showSnackbar(errors[0].message) }
							?: view!!.onCouponFieldUpdated(it, 2)
				}, {
				}))
	}

	// A GraphQL mutation followed by a mapper<safejs- ... -js> block, whose JavaScript sets data
	// to coupon.update (only its id is requested), or to null when coupon is missing.
	var activeQuery = "mutation(\$token: String!,\$code: String!,\$isActive : Boolean){\n" +
			"  mutationWithAuth(token:\$token){\n" +
			"    update{\n" +
			"      coupon(code:\$code){\n" +
			"       update(isActive:\$isActive){\n" +
			"        id\n" +
			"      }\n" +
			"        \n" +
			"      }\n" +
			"    }\n" +
			"  }\n" +
			"}\n" +
			"mapper<safejs-\n" +
			"data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.update : null ;\n" +
			"-js> "

	// The user's language and region are requested with the coupon because the mapper passes all
	// three to couponUsed; temp keeps the raw coupon since data is reassigned before createdBy,
	// amount and type are set from it.
	var detailsQuery = "query (\$token: String!,\$code : String) {\n" +
			"  withAuth(token: \$token) {\n" +
			"    user{\n" +
			"      language\n" +
			"      region\n" +
			"      coupon(code:\$code){\n" +
			"          code\n" +
			"          amount\n" +
			"          discountType\n" +
			"          maxAmount\n" +
			"          couponType\n" +
			"          name\n" +
			"        totalLimit\n" +
			"        isActive\n" +
			"        userCount\n" +
			"        userLimit\n" +
			"        courseCount\n" +
			"        minimumCartValueAllowed\n" +
			"        startDateTime\n" +
			"        endDateTime\n" +
			"        isExhausted\n" +
			"        isApplicableToAllCourses\n" +
			"        redeemCount(state: SETTLED)\n" +
			"        createdBy {\n" +
			"           id\n" +
			"           name\n" +
			"        }\n" +
			"      }\n" +
			"    }\n" +
			"  }\n" +
			"}\n" +
			"\n" +
			"\n" +
			"mapper<safejs-\n" +
			"if (data.withAuth.user.coupon) {\n" +
			"const temp = data.withAuth.user.coupon;\n" +
			"  const postText = temp.createdBy.id === data.withAuth.user.id ? ' (Self)': '';\n" +
			"  data = couponUsed(data.withAuth.user.coupon, data.withAuth.user.language, data.withAuth.user.region);\n" +
			"  data.createdBy = \"Created by \" + temp.createdBy.name + postText ;\n" +
			"  data.amount = temp.amount;\n" +
			"  data.type = temp.discountType\n" +
			"; } else {\n" +
			"    data = null;\n" +
			"  }\n" +
			"-js>"

	// Unlike the update mutations, this mapper keeps the whole coupon object, whose only requested
	// field is deleteCoupon.
	var deleteQuery = "mutation(\$token: String!,\$code: String! ){\n" +
			"  mutationWithAuth(token:\$token){\n" +
			"    update{\n" +
			"      coupon(code:\$code){\n" +
			"        deleteCoupon\n" +
			"        \n" +
			"      }\n" +
			"    }\n" +
			"  }\n" +
			"}\n" +
			"mapper<safejs-\n" +
			"data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon : null ;\n" +
			"-js> "

	// $minimumCartValueAllowed is declared Float to match the Float? sent in variables;
	// totalLimitQuery and userLimitQuery declare their value as Int.
	var minCartValueQuery = "mutation (\$token: String!,\$code: String!,\$minimumCartValueAllowed:Float,){\n" +
			"  mutationWithAuth(token: \$token) {\n" +
			"    update{\n" +
			"      coupon(code:\$code) {\n" +
			"        update(minimumCartValueAllowed:\$minimumCartValueAllowed){\n" +
			"          id\n" +
			"        }\n" +
			"      }\n" +
			"    }\n" +
			"  }\n" +
			"}\n" +
			"mapper<safejs-\n" +
			"data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.update : null ;\n" +
			"-js> "

	var totalLimitQuery = "mutation (\$token: String!,\$code: String!,\$totalLimit:Int,){\n" +
			"  mutationWithAuth(token: \$token) {\n" +
			"    update{\n" +
			"      coupon(code:\$code) {\n" +
			"        update(totalLimit:\$totalLimit){\n" +
			"          id\n" +
			"        }\n" +
			"      }\n" +
			"    }\n" +
			"  }\n" +
			"}\n" +
			"mapper<safejs-\n" +
			"data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.update : null ;\n" +
			"-js> "

	var userLimitQuery = "mutation (\$token: String!,\$code: String!,\$userLimit:Int,){\n" +
			"  mutationWithAuth(token: \$token) {\n" +
			"    update{\n" +
			"      coupon(code:\$code) {\n" +
			"        update(userLimit:\$userLimit){\n" +
			"          id\n" +
			"        }\n" +
			"      }\n" +
			"    }\n" +
			"  }\n" +
			"}\n" +
			"mapper<safejs-\n" +
			"data = data.mutationWithAuth.update.coupon ? data.mutationWithAuth.update.coupon.update : null ;\n" +
			"-js> "

	// The keys must match the $-names in the query strings; Gson's addProperty stores a null
	// argument as JSON null, so a null code or value is still sent under its key.
	private fun buildActiveRequest(coupon_code: String?, active: Boolean?):JsonObject{
		val request = JsonObject()
		request.addProperty("token", dataManager.getAuthToken())
		request.addProperty("code", coupon_code)
		request.addProperty( "isActive", active)
		return request
	}

	private fun buildMinCartRequest(coupon_code: String?, minimum_cart_value_allowed: Float?):JsonObject{
		val request = JsonObject()
		request.addProperty("token", dataManager.getAuthToken())
		request.addProperty("code", coupon_code)
		request.addProperty( "minimumCartValueAllowed", minimum_cart_value_allowed)
		return request
	}

	private fun buildTotalLimitRequest(coupon_code: String?, total_limit: Int?):JsonObject{
		val request = JsonObject()
		request.addProperty("token", dataManager.getAuthToken())
		request.addProperty("code", coupon_code)
		request.addProperty( "totalLimit", total_limit)
		return request
	}

	private fun buildUserLimitRequest(coupon_code: String?, user_limit: Int?):JsonObject{
		val request = JsonObject()
		request.addProperty("token", dataManager.getAuthToken())
		request.addProperty("code", coupon_code)
		request.addProperty( "userLimit", user_limit)
		return request
	}

	// Shared by the details and delete requests, which need only the token and the code.
	private fun buildCodeRequest(code: String?):JsonObject{
		val request = JsonObject()
		request.addProperty("token", dataManager.getAuthToken())
		request.addProperty("code", code)
		return request
	}

	// The token is read when the body is built, so each request carries whatever token dataManager
	// holds at call time.
	private fun buildActiveQuery(coupon: String?, active: Boolean?):JsonObject{
		val query = JsonObject()
		query.addProperty("query", activeQuery)
		query.add("variables", buildActiveRequest(coupon, active))
		return query
	}

	private fun buildDetailsQuery(coupon: String?):JsonObject{
		val query = JsonObject()
		query.addProperty("query", detailsQuery)
		query.add("variables", buildCodeRequest(coupon))
		return query
	}

	private fun buildDeleteQuery(coupon: String?):JsonObject{
		val query = JsonObject()
		query.addProperty("query", deleteQuery)
		query.add("variables", buildCodeRequest(coupon))
		return query
	}

	private fun buildMinCartQuery(coupon: String?, minimum_cart_value_allowed: Float?):JsonObject{
		val query = JsonObject()
		query.addProperty("query", minCartValueQuery)
		query.add("variables", buildMinCartRequest(coupon, minimum_cart_value_allowed))
		return query
	}

	private fun buildTotalLimitQuery(coupon: String?, total_limit: Int?): JsonObject {
		val query = JsonObject()
		query.addProperty("query", totalLimitQuery)
		query.add("variables", buildTotalLimitRequest(coupon, total_limit))
		return query
	}

	private fun buildUserLimitQuery(coupon: String?, user_limit: Int?): JsonObject {
		val query = JsonObject()
		query.addProperty("query", userLimitQuery)
		query.add("variables", buildUserLimitRequest(coupon, user_limit))
		return query
	}
}
