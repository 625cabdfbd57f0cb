/*
 * Drives the flying-creeper plug-in through a Server built in each test: start loads it with one
 * player, creeperCommand aims that player and runs the creeper command, and assertRemoved checks
 * that a flying creeper is wholly gone. Time passes only through server.tick(), which first runs
 * the due tasks and then moves each entity by its velocity, carrying its rider along.
 * FlyingCreeper.creepers is static, so one list is shared by every server that start builds,
 * including when a test calls start more than once.
 */
package tornevan.flyingcreepers;

import static org.junit.Assert.*;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.Test;

public class FlyingCreepersTest {

	private Server server;
	private World world;
	private Player player;

	/** Loads the plug-in on a new server, with one player online at (0, 65, 0) on ground at height 64. */
	private void start(World.Environment environment, long time) throws Exception {
		server = new Server();
		world = server.createWorld(environment, 64);
		// World.setTime keeps the value modulo 24000, and each tick adds one to it.
		world.setTime(time);
		player = new Player(new Location(world, 0, 65, 0));
		// The player joins before loadPlugin, so it is already online on the first tick after
		// enabling.
		server.join(player);
		server.loadPlugin();
	}

	/** The player looks at a block and runs creeper. */
	private FlyingCreeper creeperCommand(float pitch) {
		// Yaw stays 0, so the sight line runs along +z; pitch 90 looks straight down from eye
		// height 66.62 and hits the ground block (0, 64, 0).
		player.getLocation().setPitch(pitch);
		assertTrue(server.dispatch(player, "creeper"));
		// Takes the newest entry, assuming the command appends to the end of the list.
		return FlyingCreeper.creepers.get(FlyingCreeper.creepers.size() - 1);
	}

	private void assertRemoved(FlyingCreeper fc) {
		// This check only holds while no other entity is in the world.
		assertTrue(world.getEntities().isEmpty());
		assertTrue(fc.getBat().isDead() && fc.getCreeper().isDead());
		assertFalse(FlyingCreeper.creepers.contains(fc));
		assertTrue(fc.getListener().isCancelled());
	}

	@Test(timeout = 10000)
	public void spawnsAtNightMoreThanFiftyAndAtMostOneHundredFiftyOffOnBothAxes() throws Exception {
		// Time 14000 counts as night here; one tick is enough for the first spawner run.
		start(World.Environment.NORMAL, 14000);
		server.tick();
		assertEquals(1, FlyingCreeper.creepers.size());
		Location loc = FlyingCreeper.creepers.get(0).getBat().getLocation();
		assertTrue(Math.abs(loc.getX()) > 50 && Math.abs(loc.getX()) <= 150);
		assertTrue(Math.abs(loc.getZ()) > 50 && Math.abs(loc.getZ()) <= 150);
		// 67 is three above the ground at 64, the same offset the command uses.
		assertEquals(67, loc.getY(), 0);

		// Ground -1 leaves no stone at any height, because getBlockAt needs 0 <= y <= ground; the
		// test expects height 3 there.
		World empty = server.createWorld(World.Environment.NORMAL, -1);
		empty.setTime(14000);
		server.join(new Player(new Location(empty, 0, 65, 0)));
		for (int t = 0; t < 80; t++) server.tick();
		assertEquals(3, empty.getEntities().get(0).getLocation().getY(), 0);
	}

	@Test
	public void spawnsNoneByDayInTheNetherOrOverFivePerPlayer() throws Exception {
		// Time 13000 must still count as day.
		start(World.Environment.NORMAL, 13000);
		server.tick();
		assertTrue(world.getEntities().isEmpty());

		start(World.Environment.NETHER, 14000);
		server.tick();
		assertTrue(world.getEntities().isEmpty());

		start(World.Environment.NORMAL, 14000);
		// Five commanded creepers reach the cap, so the next spawner run adds none: 5 entries and
		// 10 entities, a bat and a creeper each.
		for (int i = 0; i < 5; i++) creeperCommand(90);
		server.tick();
		assertEquals(5, FlyingCreeper.creepers.size());
		assertEquals(10, world.getEntities().size());
	}

	@Test
	public void creeperCommandSpawnsAnInvisibleBatCarryingACreeperAboveTheBlockLookedAt() throws Exception {
		start(World.Environment.NORMAL, 1000);
		FlyingCreeper fc = creeperCommand(90);
		Entity bat = fc.getBat();
		assertEquals(0, bat.getLocation().distance(new Location(world, 0, 67, 0)), 0);
		assertSame(fc.getCreeper(), bat.getPassenger());
		assertEquals(2, world.getEntities().size());
		assertTrue(bat.hasPotionEffect(PotionEffectType.INVISIBILITY));
		// Health 2000 can only be set after the maximum is raised, since setHealth refuses values
		// above it.
		assertEquals(2000, bat.getHealth(), 0);
		assertEquals("FlyingBat", bat.getCustomName());
		assertFalse(bat.isCustomNameVisible());
		assertFalse(bat.getRemoveWhenFarAway() || fc.getCreeper().getRemoveWhenFarAway());
	}

	@Test
	public void creeperCommandWithNothingInReachOrFromTheConsole() throws Exception {
		start(World.Environment.NORMAL, 1000);
		// Looking straight up, the ray meets only air within reach, so the command still returns
		// true but only sends the red message.
		player.getLocation().setPitch(-90);
		assertTrue(server.dispatch(player, "creeper"));
		assertEquals(ChatColor.RED + "That block is to far away!", player.getMessages().get(0));
		// This sender fails the test if any message reaches it.
		assertFalse(server.dispatch(message -> fail(message), "creeper"));
		assertTrue(world.getEntities().isEmpty());
	}

	@Test
	public void batFliesATenthOfTheGapTowardsAPlayerWithinFifteenBlocks() throws Exception {
		start(World.Environment.NORMAL, 1000);
		// Pitch 4.5 drops the 1.62 eye height over about 20.6 blocks, so the bat lands at (0, 67,
		// 20), about 20.1 from the player; pitch 9 gives z 10.
		FlyingCreeper far = creeperCommand(4.5f);
		Location farStart = far.getBat().getLocation().clone();
		FlyingCreeper fc = creeperCommand(9);
		assertEquals(10, fc.getBat().getLocation().getZ(), 0);
		fc.getBat().setHealth(5);
		// A player in another world must not be chased; Location.distance throws across worlds.
		server.join(new Player(new Location(server.createWorld(World.Environment.NETHER, 64), 0, 65, 0)));
		server.tick();
		assertTrue(farStart.distance(player.getLocation()) > 15);
		assertEquals(0, far.getBat().getLocation().distance(farStart), 0);
		// The gap from (0, 67, 10) to the player at (0, 65, 0) is (0, -2, -10); a tenth is (0,
		// -0.2, -1), applied in the same tick, giving z 9.
		Vector v = fc.getBat().getVelocity();
		assertEquals(0, v.getX(), 1e-9);
		assertEquals(-0.2, v.getY(), 1e-9);
		assertEquals(-1, v.getZ(), 1e-9);
		assertEquals(9, fc.getBat().getLocation().getZ(), 1e-9);
		assertEquals(0, fc.getCreeper().getLocation().distance(fc.getBat().getLocation()), 0);
		// The tick must restore the health set to 5 above.
		assertEquals(2000, fc.getBat().getHealth(), 0);
	}

	@Test
	public void removedWhenThePlayerIsOverOneHundredFiftyAwayOrGoneOrTheBatDies() throws Exception {
		start(World.Environment.NORMAL, 1000);
		FlyingCreeper fc = creeperCommand(90);
		// At z 151 the player is about 151.01 from the bat at (0, 67, 0).
		player.teleport(new Location(world, 0, 65, 151));
		server.tick();
		assertRemoved(fc);

		fc = creeperCommand(90);
		server.quit(player);
		server.tick();
		assertRemoved(fc);

		server.join(player);
		fc = creeperCommand(90);
		// Health 0 marks the bat dead.
		fc.getBat().setHealth(0);
		server.tick();
		assertRemoved(fc);

		fc = creeperCommand(90);
		player.teleport(new Location(server.createWorld(World.Environment.NETHER, 64), 0, 65, 0));
		server.tick();
		assertRemoved(fc);
	}

	@Test
	public void disableRemovesEveryFlyingCreeperAndStopsTheSpawner() throws Exception {
		start(World.Environment.NORMAL, 14000);
		server.tick();
		FlyingCreeper fc = creeperCommand(90);
		server.disablePlugin();
		assertRemoved(fc);
		assertTrue(FlyingCreeper.creepers.isEmpty());
		// 200 night ticks with no spawns show that the spawner task was stopped too.
		for (int t = 0; t < 200; t++) {
			server.tick();
			assertTrue(world.getEntities().isEmpty());
		}
	}
}
