/*
 * Renders the rankings screen in Compose. GameWeeksScreen collects the view model's ui state and
 * shows a spinner, an error view or, for a Loaded state, RankingTable; it also starts the season
 * load once per seasonId. RankingTable unpacks the loaded state into its global and game week
 * parts and picks the user list that matches the current scope. It lays out one lazy column: a
 * header with the switch, an optional week dropdown and a status view, then one row per user, then
 * an invite link. Callbacks are built from the view model inside remember, so recompositions reuse
 * the same instances. Banner hosts an ad view through AndroidView.
 */
package app.rankings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.ranking.GameWeekState
import app.ranking.GlobalState
import app.ranking.RankingScope
import app.ranking.RankingUiState
import app.ranking.RankingViewModel
import app.rankings.R
import app.rankings.domain.model.GameWeek
import app.rankings.domain.model.User
import app.ui.common.AppFontFamily
import app.ui.common.AppScreen
import app.ui.common.DividerColor
import coil.compose.AsyncImage
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Muted secondary colour for the dropdown label, user positions, detail lines, the points suffix
 * and position changes.
 */
private val TextColor = Color(0xFF79859A)

// Sample loaded state with placeholder game weeks.
private val previewState = RankingUiState.Loaded(
    RankingScope.GameWeek,
    GlobalState(emptyList(), false, null),
    GameWeekState(
        listOf(
            GameWeek(1L, "Name 1", 1),
            GameWeek(2L, "Name 2", 2),
            GameWeek(3L, "Name 3", 3),
            GameWeek(4L, "Name 4", 4),
            GameWeek(5L, "Name 5", 5)
        ),
        GameWeek(1L, "Name 1", 1),
        emptyList(),
        false,
        null
    )
)

/**
 * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
 * IllegalArgumentException on anything it cannot parse, so a malformed avatar colour fails while
 * that row is being composed.
 */
private fun parseHexColor(s: String) =
    Color(android.graphics.Color.parseColor(s))

/**
 * Maps each table type to the side of the switch. The when expression must stay exhaustive as
 * RankingScope grows.
 */
private fun sideForTableType(type: RankingScope): SwitchSide = when (type) {
    // LEFT pairs with the "General" label and RIGHT with the "Jornada" label that RankingTable
    // passes to the switch.
    RankingScope.Global -> SwitchSide.LEFT
    RankingScope.GameWeek -> SwitchSide.RIGHT
}

@Composable
fun Banner(modifier: Modifier = Modifier) {
    // The unit id is read during composition, but only the factory below uses it, so a changed
    // resource reaches only newly created ad views.
    val adUnitId = stringResource(R.string.banner_ad_unit_id)

    // The factory runs when the view is created, not on every recomposition, so the ad is
    // requested once per AdView. onReset runs when the view is reused and onRelease runs when it
    // leaves composition.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            AdView(context).apply {
                // AdView needs its size and ad unit id set before loadAd, so these two calls must
                // stay ahead of the request.
                setAdSize(AdSize.BANNER)
                setAdUnitId(adUnitId)
                loadAd(AdRequest.Builder().build())
            }
        },
        onReset = AdViewResumer,
        onRelease = AdViewPauser
    )
}

/**
 * Shows at most one status view in the header item. The users themselves are drawn by
 * RankingTable's items block, so this draws nothing when data is present.
 */
@Composable
private fun LazyItemScope.CommonRankingComponents(
    loading: Boolean,
    items: List<User>,
    error: Throwable?,
    onRetry: () -> Unit
) {
    // The order of the branches sets priority. For example, loading = true together with a
    // non-null error shows the spinner, and an error with an empty list shows the error, not the
    // empty message.
    when {
        loading -> GameWeeksGenericLoading(message = "Cargando…")
        error != null -> GameWeeksLoadingError(onRetry = onRetry)
        items.isEmpty() -> GenericEmptyList()
        else -> Unit
    }
}

@Composable
fun GameWeeksDropdown(
    gameWeeks: List<GameWeek>,
    selectedGameWeek: GameWeek?,
    onSelectGameWeek: (GameWeek) -> Unit
) {
    // Open state of the menu. It is local to this composable and is reset by a dismiss or by
    // picking an item.
    var expanded by remember { mutableStateOf(false) }
    // Starts at the state's selected game week (the first one when it is not in the list), and
    // again whenever the list or the state's selection changes.
    var selectedIndex by remember(gameWeeks, selectedGameWeek) {
        // Example: with weeks [1, 2, 3] and a selection of week 2, the index is 1. A selection
        // that is null or missing gives indexOf = -1, which is coerced to 0.
        mutableStateOf(gameWeeks.indexOf(selectedGameWeek).coerceAtLeast(0))
    }

    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp)) {
        // Throws IndexOutOfBoundsException when gameWeeks is empty, so callers must pass at least
        // one game week.
        val selected = gameWeeks[selectedIndex]
        // The border colour shows whether the menu is open. The clip comes before clickable, so
        // the touch ripple stays inside the circle.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 40.dp)
                .background(MaterialTheme.colors.surface)
                .border(
                    1.dp,
                    if (expanded) MaterialTheme.colors.primary.copy(alpha = 0.5f) else DividerColor,
                    CircleShape
                )
                .clip(CircleShape)
                .clickable { expanded = true }
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Jornada " + selected.number,
                color = TextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily
            )
            Spacer(Modifier.weight(1f))
            Icon(Icons.Default.ArrowDropDown, contentDescription = null, tint = TextColor)
        }
        // The menu height is capped at 500dp so a long season does not cover the whole screen.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface)
                .sizeIn(maxHeight = 500.dp)
        ) {
            // The current index gets a tinted background, so the highlight tracks the local
            // selection, not the view model's selection directly.
            gameWeeks.forEachIndexed { index, gw ->
                val itemModifier = if (index == selectedIndex) {
                    Modifier.background(MaterialTheme.colors.primary.copy(alpha = 0.32f))
                } else {
                    Modifier
                }
                // The local index changes first, so the highlight and label move right away. The
                // callback then informs the view model, and a later change to selectedGameWeek
                // re-keys the remember above and realigns the index.
                DropdownMenuItem(
                    onClick = {
                        selectedIndex = index
                        expanded = false
                        onSelectGameWeek.invoke(gw)
                    },
                    modifier = itemModifier
                ) {
                    Text("Jornada " + gw.number)
                }
            }
        }
    }
}

/**
 * Uses fillParentMaxSize so the spinner fills the visible height of the lazy list, even though it
 * sits inside a single list item.
 */
@Composable
fun LazyItemScope.GameWeeksGenericLoading(modifier: Modifier = Modifier, message: String? = null) {
    Box(modifier.fillParentMaxSize()) {
        GenericLoading(modifier = modifier, message = message)
    }
}

/**
 * Viewport-filling wrapper around LoadingError for use inside a lazy list item, like the loading
 * variant above.
 */
@Composable
fun LazyItemScope.GameWeeksLoadingError(modifier: Modifier = Modifier, onRetry: (() -> Unit)? = null) {
    Box(modifier.fillParentMaxSize()) {
        LoadingError(modifier = modifier, onRetry = onRetry)
    }
}

@Composable
fun GameWeeksScreen(
    seasonId: Long,
    gameWeeksViewModel: RankingViewModel,
    onInviteFriends: () -> Unit,
    onBack: () -> Unit,
    onUserClicked: (User) -> Unit
) {
    // Each callback is remembered with the view model as its key, so RankingTable gets stable
    // instances across recompositions. The season retry is also keyed on seasonId so it is rebuilt
    // when the id changes.
    val onToggleTableType = remember(gameWeeksViewModel) { ToggleTableTypeRef(gameWeeksViewModel) }
    val onSelectGameWeek = remember(gameWeeksViewModel) { SelectGameWeekRef(gameWeeksViewModel) }
    val onRetryError = remember(gameWeeksViewModel) { ReloadRankingsRef(gameWeeksViewModel) }
    val onRetrySeason = remember(gameWeeksViewModel, seasonId) { GameWeekIdSelector(gameWeeksViewModel, seasonId) }
    AppScreen(
        title = "Tabla",
        onBack = onBack
    ) {
        // Recomposes this block on every new state the view model emits. Any state other than the
        // three handled below leaves the screen body empty.
        val uiState by gameWeeksViewModel.uiState.collectAsState()
        when (val state = uiState) {
            is RankingUiState.Loading -> GenericLoading(message = "Cargando…")
            is RankingUiState.Loaded -> {
                Loaded(
                    state,
                    onToggleTableType = onToggleTableType,
                    onSelectGameWeek = onSelectGameWeek,
                    onUserClicked = onUserClicked,
                    onRetryError = onRetryError,
                    onInviteFriends = onInviteFriends
                )
            }
            // A failed season load retries the full season load, whereas errors inside Loaded
            // retry through refresh.
            RankingUiState.Error -> LoadingError(onRetry = onRetrySeason)
            else -> Unit
        }
    }

    // Keyed on seasonId, so the season data reloads whenever the id changes and otherwise only
    // once per composition entry, not on every recomposition.
    LaunchedEffect(seasonId) { gameWeeksViewModel.loadSeasonData(seasonId) }
}

/**
 * Shown in the header item when the chosen table has no users. It fills the viewport like the
 * other status views.
 */
@Composable
fun LazyItemScope.GenericEmptyList(modifier: Modifier = Modifier) {
    Box(
        modifier.fillParentMaxSize().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            "No se ha encontrado nada, prueba a seleccionar otra jornada",
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colors.onSurface,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * With a null message only the spinner is shown. The full-size box centres the spinner in whatever
 * space the parent gives it.
 */
@Composable
fun GenericLoading(modifier: Modifier = Modifier, message: String? = null) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator()
            if (message != null) {
                Text(
                    message,
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily
                )
            }
        }
    }
}

/**
 * Forwards the loaded state and every callback unchanged to RankingTable.
 */
@Composable
private fun Loaded(
    state: RankingUiState.Loaded,
    onToggleTableType: () -> Unit,
    onSelectGameWeek: (GameWeek) -> Unit,
    onUserClicked: (User) -> Unit,
    onRetryError: () -> Unit,
    onInviteFriends: () -> Unit
) {
    RankingTable(
        state = state,
        onToggleTableType = onToggleTableType,
        onSelectGameWeek = onSelectGameWeek,
        onUserClicked = onUserClicked,
        onRetryError = onRetryError,
        onInviteFriends = onInviteFriends
    )
}

/**
 * The retry button appears only when onRetry is non-null. Callers choose whether the failure can
 * be retried, and the icon can be swapped through a drawable resource id.
 */
@Composable
fun LoadingError(
    modifier: Modifier = Modifier,
    icon: Int = R.drawable.ic_ranking_error,
    onRetry: (() -> Unit)? = null
) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(96.dp)
            )
            Spacer(Modifier.height(16.dp))
            Text(
                "¡Ups! Algo ha fallado :(",
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily
            )
            Spacer(Modifier.height(10.dp))
            Text(
                "La página solicitada no se puede mostrar en estos momentos.",
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(36.dp))
            if (onRetry != null) {
                Button(
                    onClick = onRetry,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.onBackground,
                        contentColor = MaterialTheme.colors.background
                    ),
                    contentPadding = PaddingValues(horizontal = 38.dp, vertical = 14.dp)
                ) {
                    Text("Reintentar")
                }
            }
        }
    }
}

@Composable
fun RankingTable(
    state: RankingUiState.Loaded,
    onToggleTableType: () -> Unit,
    onSelectGameWeek: (GameWeek) -> Unit,
    onUserClicked: (User) -> Unit,
    onRetryError: () -> Unit,
    onInviteFriends: () -> Unit
) {
    // Destructuring relies on the order of the properties: scope, global state, game week state,
    // as in previewState. Reordering properties of the same type in these classes would silently
    // swap the values read here.
    val (tableType, rankingState, gameWeekState) = state
    val (globalUsers, isGlobalLoading, globalError) = rankingState
    // Order: available weeks, selected week, that week's users, loading flag, error.
    val (gameWeeks, selectedGameWeek, gameWeekUsers, isGameWeekLoading, gameWeekError) = gameWeekState

    // The when is exhaustive over RankingScope, so a new scope must be given a list here before
    // this compiles.
    val items = when (tableType) {
        RankingScope.Global -> globalUsers
        RankingScope.GameWeek -> gameWeekUsers
    }

    val isGameWeek = tableType == RankingScope.GameWeek

    // A single scrolling list holds the header, the users and the footer, so the switch and
    // dropdown scroll away with the rows.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Column(Modifier.fillMaxWidth()) {
                // The switch flips between the global and game week tables. The dropdown below is
                // shown only for the game week table, and only when the season has started weeks.
                val onSelectSide = remember(onToggleTableType) { ItemClickHandler(onToggleTableType) }
                // Selecting either side calls the same toggle handler wrapped in ItemClickHandler.
                // The highlighted side comes from the state, not from local state.
                RankingTableSwitch(
                    modifier = Modifier.padding(vertical = 16.dp).align(Alignment.CenterHorizontally).defaultMinSize(minHeight = 44.dp),
                    selectedOption = sideForTableType(tableType),
                    optionLeft = "General",
                    optionRight = "Jornada",
                    onToggleOption = onSelectSide
                )
                if (isGameWeek) {
                    // Skipping the dropdown for an empty list keeps GameWeeksDropdown from
                    // indexing into an empty list.
                    if (gameWeeks.isNotEmpty()) GameWeeksDropdown(gameWeeks, selectedGameWeek, onSelectGameWeek)
                    // Each scope shows its own loading, error and empty status, but both scopes
                    // use the same refresh callback for retry.
                    CommonRankingComponents(isGameWeekLoading, gameWeekUsers, gameWeekError, onRetryError)
                } else {
                    CommonRankingComponents(isGlobalLoading, globalUsers, globalError, onRetryError)
                }
            }
        }
        // The rows come from the list chosen by the scope. The same isGameWeek flag changes how
        // each row's details and position change are shown.
        items(items) { user ->
            UserRanking(user, onUserClicked, isGameWeek)
        }
        // The invite link is always the last item, even when the list is empty, loading or has
        // failed.
        item {
            Row(Modifier.fillMaxWidth()) {
                Text("Invitar amigos", modifier = Modifier.clickable { onInviteFriends.invoke() })
            }
        }
    }
}

@Composable
private fun UserAvatar(avatar: User.Avatar) {
    // Initials avatars take their background from the parsed user colour. Image avatars sit on a
    // light grey circle, and any other avatar type shows only that grey circle.
    Box(
        Modifier
            .clip(CircleShape)
            .size(42.dp)
            .background(
                if (avatar is User.Avatar.Initials) parseHexColor(avatar.color) else Color.LightGray
            ),
        contentAlignment = Alignment.Center
    ) {
        if (avatar is User.Avatar.Initials) {
            Text(
                avatar.initials,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily
            )
        } else if (avatar is User.Avatar.Image) {
            // The image fills the 42dp box, and the clip applied above crops it to a circle.
            AsyncImage(
                model = avatar.url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
private fun UserRanking(user: User, onClick: (User) -> Unit, isGameWeek: Boolean) {
    Row(
        Modifier
            .clickable { onClick.invoke(user) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            user.position.toString(),
            color = TextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFontFamily
        )
        Spacer(Modifier.width(16.dp))
        UserAvatar(user.avatar)
        Spacer(Modifier.width(8.dp))
        Column(Modifier.weight(1f)) {
            // The current user's name is drawn in the primary colour so it stands out in the
            // table.
            Text(
                user.name,
                color = if (user.isCurrentUser) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily
            )
            Spacer(Modifier.width(8.dp))
            // Game week rows show how many of the lineup played, global rows the squad size
            val details = if (isGameWeek) {
                "${user.stats.playersPlayed} de ${user.stats.totalPlayers} jug. · ${user.stats.teamValue}"
            } else {
                "${user.stats.playersCount} jug. · ${user.stats.teamValue}"
            }
            Text(
                details,
                color = TextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily
            )
        }
        Spacer(Modifier.width(16.dp))
        Column(horizontalAlignment = Alignment.End) {
            // Example: 57 points renders as a bold 16sp "57" followed by a smaller, muted " PTS".
            val points = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(user.stats.points.toString())
                }
                withStyle(SpanStyle(color = TextColor, fontSize = 10.sp, fontWeight = FontWeight.Normal)) {
                    append(" PTS")
                }
            }
            Text(points, fontFamily = AppFontFamily)
            val positionChange = user.stats.positionChange
            // The change is shown only in the global table, and only when it is non-null and
            // non-zero. Example: 3 renders "+3", while -2 renders "-2" because the number already
            // carries its minus sign.
            if (!isGameWeek && positionChange != null && positionChange != 0L) {
                Spacer(Modifier.height(2.dp))
                Text(
                    (if (positionChange > 0L) "+" else "") + user.stats.positionChange,
                    color = TextColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFontFamily
                )
            }
        }
    }
}
